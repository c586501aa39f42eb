/*
 * Requests a month summary and loads its per-date rows into the PrintBean_month singleton. It
 * sends the same function name and the same six form fields as PrintManager_totalDay. It differs
 * only in parsing: parseJson reads the month_summary array instead of the totals and deal_info.
 */
package com.tortalia.printseller.data;

import android.os.Handler;

import com.tortalia.printseller.bean.PrintBean_month;
import com.tortalia.printseller.utils.HandlerUtils;
import com.tortalia.printseller.utils.JSONUtils;

import java.util.ArrayList;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class PrintManager_totalMonth extends BaseManager_httpPost {
	/**
	 * Lazily created shared instance, built once under the class lock by instance().
	 */
	private static PrintManager_totalMonth mPrintManager_totalMonth = null;

	public static PrintManager_totalMonth instance() {
		if (mPrintManager_totalMonth == null)
			synchronized (PrintManager_totalMonth.class) {
				if (mPrintManager_totalMonth == null) {
					mPrintManager_totalMonth = new PrintManager_totalMonth();
				}
			}
		return mPrintManager_totalMonth;
	}

	/**
	 * Expects at least six entries, from index 0 to 5: uuid, aUserType, aQuryType, aQuryRstType,
	 * aQuryDate, aQuryDealNo.
	 */
	protected void call_fun_param(FormBody.Builder bodyBuilder,
								  String[] str_fun_param) {
		bodyBuilder.add("uuid", str_fun_param[0]);
		bodyBuilder.add("aUserType", str_fun_param[1]);
		bodyBuilder.add("aQuryType", str_fun_param[2]);
		bodyBuilder.add("aQuryRstType", str_fun_param[3]);
		bodyBuilder.add("aQuryDate", str_fun_param[4]);
		bodyBuilder.add("aQuryDealNo", str_fun_param[5]);
	}

	@Override
	protected String call_fun_name() {
		return "devGetDealSummaryInfo";
	}

	/**
	 * @return is echo success and break the next step
	 */
	@Override
	protected boolean parseStatus(JSONObject jsonObject, int status, String msg,
								  Handler mHandler, int[] handlerId) throws Exception {
		// Only status 0 returns true; -5, 1 and any other code post msg to handlerId[1] and return
		// false.
		switch (status) {
			case -5:
				HandlerUtils.sendMessage(mHandler, handlerId[1], msg);
				return false;
			case 1:
			default:
				HandlerUtils.sendMessage(mHandler, handlerId[1], msg);
				return false;
			case 0:
				return true;
		}
	}

	/**
	 * echo success and +the data bean
	 *
	 * @return true
	 */
	@Override
	protected boolean parseJson(JSONObject jsonObject, Handler mHandler,
								int[] handlerId) throws Exception {
		// Cleared before refilling so that rows from an earlier month do not remain.
		PrintBean_month.instance().clear();

		PrintBean_month monthBean = PrintBean_month.instance();

		ArrayList<PrintBean_month.MonthSummaryBean> mMonth_summary = new ArrayList<>();
		// A reply without month_summary throws JSONException. Each element becomes one
		// MonthSummaryBean, kept in reply order, with every value copied as a string.
		JSONArray mSummaryArray = jsonObject.getJSONArray("month_summary");

		for (int i = 0; i < mSummaryArray.length(); i++) {
			JSONObject mJsonObject = mSummaryArray.getJSONObject(i);
			String date = JSONUtils.getString(mJsonObject, "date");
			String total_weight = JSONUtils.getString(mJsonObject, "total_weight");
			String total_money = JSONUtils.getString(mJsonObject, "total_money");
			String total_fee = JSONUtils.getString(mJsonObject, "total_fee");
			String total_payment = JSONUtils.getString(mJsonObject, "total_payment");

			PrintBean_month.MonthSummaryBean mMonthSummaryBean = new PrintBean_month.MonthSummaryBean();
			mMonthSummaryBean.setDate(date);
			mMonthSummaryBean.setTotal_weight(total_weight);
			mMonthSummaryBean.setTotal_money(total_money);
			mMonthSummaryBean.setTotal_fee(total_fee);
			mMonthSummaryBean.setTotal_payment(total_payment);

			mMonth_summary.add(mMonthSummaryBean);
		}

		// The list replaces the bean's month summary in one step, after all rows are built.
		monthBean.setMonth_summary(mMonth_summary);

		return true;
	}
}
