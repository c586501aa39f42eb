/*
 * Requests a deal summary and loads it into the PrintBean_total_dayOrMonth singleton.
 * call_fun_param sends six positional fields under the function name from call_fun_name, and
 * parseStatus lets only status 0 through. parseJson stores the raw reply, the top-level totals and
 * a list of per-product deals. Each deal may also carry its own list of price, weight and deal_num
 * rows taken from p_info.
 */
package com.tortalia.printseller.data;

import android.os.Handler;

import com.tortalia.printseller.bean.PrintBean_total_dayOrMonth;
import com.tortalia.printseller.utils.HandlerUtils;
import com.tortalia.printseller.utils.JSONUtils;

import java.util.ArrayList;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class PrintManager_totalDay extends BaseManager_httpPost {
	/**
	 * Single lazily built instance; the null test is repeated inside the class lock so that two
	 * first callers do not each create one.
	 */
	private static PrintManager_totalDay mPrintManager_totalDay = null;

	private PrintManager_totalDay() {
	}

	public static PrintManager_totalDay instance() {
		if (mPrintManager_totalDay == null)
			synchronized (PrintManager_totalDay.class) {
				if (mPrintManager_totalDay == null) {
					mPrintManager_totalDay = new PrintManager_totalDay();
				}
			}
		return mPrintManager_totalDay;
	}
	
	/**
	 * str_fun_param needs at least six entries, in this order: uuid, aUserType, aQuryType,
	 * aQuryRstType, aQuryDate, aQuryDealNo.
	 */
	protected void call_fun_param(FormBody.Builder bodyBuilder, String[] str_fun_param) {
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

	@Override
	protected boolean parseStatus(JSONObject jsonObject, int status, String msg, Handler mHandler, int[] handlerId) throws Exception {
		// Any status other than 0, including -5, posts msg to handlerId[1] and returns false. The
		// -5 branch and the default send the same message id.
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

	@Override
	protected boolean parseJson(JSONObject jsonObject, Handler mHandler, int[] handlerId) throws Exception {
		// Clearing first drops anything left from an earlier summary before the bean is refilled.
		PrintBean_total_dayOrMonth.instance().clear();
		PrintBean_total_dayOrMonth totalInfoBean = PrintBean_total_dayOrMonth.instance();

		// The whole reply is kept as a string beside the parsed fields, so callers can still reach
		// keys this method does not copy.
		totalInfoBean.setOri_json(jsonObject.toString());

		String qury_end = JSONUtils.getString(jsonObject, "qury_end");
		String pool_money = JSONUtils.getString(jsonObject, "pool_money");
		String water_money = JSONUtils.getString(jsonObject, "water_money");
		String total_payment = JSONUtils.getString(jsonObject, "total_payment");
		String qury_begin = JSONUtils.getString(jsonObject, "qury_begin");
		String product_num = JSONUtils.getString(jsonObject, "product_num");
		String total_weight = JSONUtils.getString(jsonObject, "total_weight");
		String total_money = JSONUtils.getString(jsonObject, "total_money");
		String total_fee = JSONUtils.getString(jsonObject, "total_fee");
		String ice_money = JSONUtils.getString(jsonObject, "ice_money");
		String print_fee = JSONUtils.getString(jsonObject, "print_fee");

		totalInfoBean.setProduct_num(product_num);
		totalInfoBean.setTotal_weight(total_weight);
		totalInfoBean.setTotal_money(total_money);
		totalInfoBean.setTotal_fee(total_fee);
		totalInfoBean.setQury_end(qury_end);
		totalInfoBean.setPool_money(pool_money);
		totalInfoBean.setWater_money(water_money);
		totalInfoBean.setTotal_payment(total_payment);
		totalInfoBean.setQury_begin(qury_begin);
		totalInfoBean.setPrint_fee(print_fee);
		totalInfoBean.setIce_money(ice_money);

		ArrayList<PrintBean_total_dayOrMonth.DealInfoBean> mDealBeans = new ArrayList<>();
		// getJSONArray throws JSONException if deal_info is missing; an empty array gives an empty
		// deal list.
		JSONArray jSonArray = jsonObject.getJSONArray("deal_info");
		for (int j = 0; j < jSonArray.length(); j++) {
			JSONObject mJsonObject = jSonArray.getJSONObject(j);

			String psn = JSONUtils.getString(mJsonObject, "psn");
			String pname = JSONUtils.getString(mJsonObject, "pname");
			String pstate = JSONUtils.getString(mJsonObject, "pstate");
			String t_price = JSONUtils.getString(mJsonObject, "t_price");
			String t_weight_type = JSONUtils.getString(mJsonObject, "t_weight_type");
			String t_weight = JSONUtils.getString(mJsonObject, "t_weight");
			String t_subtotal = JSONUtils.getString(mJsonObject, "t_subtotal");

			PrintBean_total_dayOrMonth.DealInfoBean mDealBean = new PrintBean_total_dayOrMonth.DealInfoBean();
			mDealBean.setPsn(psn);
			mDealBean.setPname(pname);
			mDealBean.setPstate(pstate);
			mDealBean.setT_price(t_price);
			mDealBean.setT_weight_type(t_weight_type);
			mDealBean.setT_weight(t_weight);
			mDealBean.setT_subtotal(t_subtotal);

			// p_info is optional for each deal. When it is absent, setP_info is never called and
			// the deal keeps whatever p_info a new DealInfoBean starts with. When it is present
			// but not an array, getJSONArray throws.
			if (mJsonObject.has("p_info")) {
				ArrayList<PrintBean_total_dayOrMonth.DealInfoBean.P_Info> mP_Info = new ArrayList<>();

				JSONArray oArray = mJsonObject.getJSONArray("p_info");

				for (int k = 0; k < oArray.length(); k++) {
					JSONObject oJsonObject = oArray.getJSONObject(k);

					String price = JSONUtils.getString(oJsonObject, "price");
					String weight = JSONUtils.getString(oJsonObject, "weight");
					String deal_num = JSONUtils.getString(oJsonObject, "deal_num");

					PrintBean_total_dayOrMonth.DealInfoBean.P_Info mP = new PrintBean_total_dayOrMonth.DealInfoBean.P_Info();
					mP.setPrice(price);
					mP.setDeal_num(deal_num);
					mP.setWeight(weight);
					mP_Info.add(mP);
				}

				mDealBean.setP_info(mP_Info);
			}
			// Deals are added in reply order; unlike the order-record parse in
			// PrintManager_getSomeOrder, no sorting is applied.
			mDealBeans.add(mDealBean);
		}

		totalInfoBean.setDeal_info(mDealBeans);

		return true;
	}
}
