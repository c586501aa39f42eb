/*
 * Calls the same devGetDealSummaryInfo function with the same six positional parameters as the
 * day-consume request. It reads a reply holding deal_num, total_money, total_balance and a
 * deal_list array. The values go into the shared PrintBean_day_dPay singleton, which is cleared
 * first. The deal list is sorted with PrintComparator_day_dPay before it is stored, and status -5
 * is reported under a different what code from other failures.
 */
package com.tortalia.printseller.data;

import android.os.Handler;

import com.tortalia.printseller.bean.PrintBean_day_dPay;
import com.tortalia.printseller.bean.PrintBean_day_dPay.DealListBean;
import com.tortalia.printseller.comparator.PrintComparator_day_dPay;
import com.tortalia.printseller.utils.HandlerUtils;
import com.tortalia.printseller.utils.JSONUtils;

import java.util.ArrayList;
import java.util.Collections;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class PrintManager_day_dPay extends BaseManager_httpPost {
	private static PrintManager_day_dPay mPrintManager_day_dPay;

	private PrintManager_day_dPay() {
	}

	/**
	 * Double-checked lazy creation of the single instance; with the constructor private, this is
	 * the only way to obtain one.
	 */
	public static PrintManager_day_dPay instance() {
		if (null == mPrintManager_day_dPay) {// lock
			synchronized (PrintManager_day_dPay.class) {
				if (null == mPrintManager_day_dPay) {// check
					mPrintManager_day_dPay = new PrintManager_day_dPay();
				}
			}
		}
		return mPrintManager_day_dPay;
	}
	
	/**
	 * param 个数 必须一样
	 */
	@Override
	protected void call_fun_param(FormBody.Builder mBuilder, String[] param) {
		// Six entries are read by position, so param must have at least six elements.
		mBuilder.add("uuid", param[0]);
		mBuilder.add("aUserType", param[1]);
		mBuilder.add("aQuryType", param[2]);
		mBuilder.add("aQuryRstType", param[3]);
		//查询日期
		mBuilder.add("aQuryDate", param[4]);
		//查询单据号
		mBuilder.add("aQuryDealNo", param[5]);
	}

	@Override
	protected String call_fun_name() {
		return "devGetDealSummaryInfo";
	}

	@Override
	protected boolean parseStatus(JSONObject status_json, int status,
			String msg, Handler handler, int[] handler_what) throws Exception {
		// Status -5 goes to handler_what[2] and every other nonzero status goes to
		// handler_what[1], so handler_what needs three entries.
		switch (status) {
		case 0:// 0 无错误
			return true;
		case -5:// -5 账户过期退出
			HandlerUtils.sendMessage(handler, handler_what[2], msg);
			return false;
		default:
			HandlerUtils.sendMessage(handler, handler_what[1], msg);
			return false;
		}
	}

	@Override
	protected boolean parseJson(JSONObject mJSONObject, Handler handler,
			int[] handler_what) throws Exception {
		// 首先clear
		PrintBean_day_dPay.instance().clear();
		// The bean was cleared just above, so a throw in the loop leaves it with the totals set
		// but without the new deal list.
		PrintBean_day_dPay mPrintBean_day_dPay = PrintBean_day_dPay.instance();
		String deal_num = JSONUtils.getString(mJSONObject, "deal_num");
		String total_money = JSONUtils.getString(mJSONObject, "total_money");
		String total_balance = JSONUtils
				.getString(mJSONObject, "total_balance");
		mPrintBean_day_dPay.setDeal_num(deal_num);
		mPrintBean_day_dPay.setTotal_money(total_money);
		mPrintBean_day_dPay.setTotal_balance(total_balance);
		ArrayList<DealListBean> deal_list = new ArrayList<>();
		// Unlike the top-level fields, deal_list is required: getJSONArray throws JSONException
		// when it is missing.
		JSONArray deal_listJSONArray = mJSONObject.getJSONArray("deal_list");
		for (int i = 0; i < deal_listJSONArray.length(); i++) {
			JSONObject deal_listJSONObject = deal_listJSONArray
					.getJSONObject(i);
			String deal_no = JSONUtils.getString(deal_listJSONObject, "deal_no");
			String cheng_no = JSONUtils.getString(deal_listJSONObject, "cheng_no");
			String deal_time = JSONUtils.getString(deal_listJSONObject, "deal_time");
			String deal_money = JSONUtils.getString(deal_listJSONObject, "deal_money");
			String deal_user_code = JSONUtils.getString(deal_listJSONObject, "deal_user_code");
			String deal_user_name = JSONUtils.getString(deal_listJSONObject, "deal_user_name");
			String sys_type = JSONUtils.getString(deal_listJSONObject, "sys_type");
			DealListBean mDealListBean = new DealListBean();
			mDealListBean.setDeal_no(deal_no);
			mDealListBean.setCheng_no(cheng_no);
			mDealListBean.setDeal_time(deal_time);
			mDealListBean.setDeal_money(deal_money);
			mDealListBean.setDeal_user_code(deal_user_code);
			mDealListBean.setDeal_user_name(deal_user_name);
			mDealListBean.setSys_type(sys_type);
			//add
			deal_list.add(mDealListBean);
		}
		/**************** 排序 ********************/
		Collections.sort(deal_list,new PrintComparator_day_dPay());
		// The list is stored only after sorting, so readers see it in comparator order.
		mPrintBean_day_dPay.setDeal_list(deal_list);
		return true;
	}
}
