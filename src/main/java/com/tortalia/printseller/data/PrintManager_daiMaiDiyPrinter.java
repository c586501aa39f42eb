/*
 * Sends a form POST naming the server function modifyTotalWiegthOrAvgPrice, with a uuid, market
 * name, product code, average price and weight from the param array, plus the JSON text held in
 * the shared PrintBean_total_dayOrMonth singleton. The overrides supply the inherited
 * BaseManager_httpPost request with its function name, form fields, status handling and reply
 * parsing. On a zero status, parseJson parses the reply's nested json string into that same
 * singleton and keeps it as ori_json. Each later call therefore sends back the JSON from the last
 * successful reply.
 */
package com.tortalia.printseller.data;

import android.os.Handler;

import com.tortalia.printseller.bean.PrintBean_total_dayOrMonth;
import com.tortalia.printseller.bean.PrintBean_total_dayOrMonth.DealInfoBean;
import com.tortalia.printseller.bean.PrintBean_total_dayOrMonth.DealInfoBean.P_Info;
import com.tortalia.printseller.utils.HandlerUtils;
import com.tortalia.printseller.utils.JSONUtils;

import java.util.ArrayList;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class PrintManager_daiMaiDiyPrinter extends BaseManager_httpPost {
	/**
	 * Single shared instance, created on the first call to instance() and never reassigned
	 * afterwards.
	 */
	private static PrintManager_daiMaiDiyPrinter	mPrintManager_daiMaiDiyPrinter;
	private PrintManager_daiMaiDiyPrinter() {
	}
	/**
	 * Double-checked creation: the outer null test skips the lock once the instance exists. The
	 * inner test stops two threads that both passed the outer test from each making an instance.
	 */
	public static PrintManager_daiMaiDiyPrinter instance() {
		if (null==mPrintManager_daiMaiDiyPrinter) {// lock
			synchronized (PrintManager_daiMaiDiyPrinter.class) {
				if (null==mPrintManager_daiMaiDiyPrinter) {// check
					mPrintManager_daiMaiDiyPrinter = new PrintManager_daiMaiDiyPrinter();
				}
			}
		}
		return mPrintManager_daiMaiDiyPrinter;
	}
	/**
	 * @注意 param个数必须一样
	 */
	@Override
	protected void call_fun_param(FormBody.Builder mBodyBuilder, String[] param) {
		// Entries are read by position 0 to 4, so param needs at least five elements or this
		// throws ArrayIndexOutOfBoundsException.
		mBodyBuilder.add("uuid", param[0]);
		
		mBodyBuilder.add("aMktName", param[1]);
		mBodyBuilder.add("aProductCode", param[2]);
		mBodyBuilder.add("aAvgPrice", param[3]);
		mBodyBuilder.add("aWeight", param[4]);
		// This field does not come from param. It is the ori_json stored by an earlier parseJson,
		// so the request carries whatever that earlier reply left in the bean.
		mBodyBuilder.add("aOriginJson", PrintBean_total_dayOrMonth.instance().getOri_json());
	}

	@Override
	protected String call_fun_name() {
		return "modifyTotalWiegthOrAvgPrice";
	}

	@Override
	protected boolean parseStatus(JSONObject status_json, int status,String msg, Handler handler, int[] handler_what) throws Exception {
		// Status 0 accepts the reply. Both -5 and every other value post msg to handler_what[1]
		// and return false, so both failures reach the handler under the same what code.
		switch (status) {
		case 0://0 无错误
			return true;
		case -5://-5 账户过期退出
			HandlerUtils.sendMessage(handler, handler_what[1], msg);
			return false;
		default:
			HandlerUtils.sendMessage(handler, handler_what[1], msg);
			return false;
		}
	}
	
	@Override
	protected boolean parseJson(JSONObject mJSONObject, Handler handler,
			int[] handler_what) throws Exception {
		//首先clear
		PrintBean_total_dayOrMonth.instance().clear();
		// The bean is cleared first and then refilled field by field, so if any step below throws,
		// the singleton holds only part of this reply.
		PrintBean_total_dayOrMonth mPrintBean_total_dayOrMonth = PrintBean_total_dayOrMonth.instance();
		mPrintBean_total_dayOrMonth.setDaimai_printer_msg(JSONUtils.getString(mJSONObject, "print"));
		// The json key holds JSON as a string, so it is parsed a second time. Invalid text makes
		// the JSONObject constructor throw JSONException, which propagates out of this method.
		JSONObject json = new JSONObject(JSONUtils.getString(mJSONObject, "json"));
		// Stored back as text so that call_fun_param can send it as aOriginJson on the next
		// modification request.
		mPrintBean_total_dayOrMonth.setOri_json(json.toString());
		//sum
		String qury_end = JSONUtils.getString(json, "qury_end");
		String pool_money = JSONUtils.getString(json, "pool_money");
		String water_money = JSONUtils.getString(json, "water_money");
		String total_payment = JSONUtils.getString(json, "total_payment");
		String qury_begin = JSONUtils.getString(json, "qury_begin");
		String product_num = JSONUtils.getString(json, "product_num");
		String total_weight = JSONUtils.getString(json, "total_weight");
		String total_money = JSONUtils.getString(json, "total_money");
		String total_fee = JSONUtils.getString(json, "total_fee");
		String ice_money = JSONUtils.getString(json, "ice_money");
		String print_fee = JSONUtils.getString(json, "print_fee");
		mPrintBean_total_dayOrMonth.setProduct_num(product_num);
		mPrintBean_total_dayOrMonth.setTotal_weight(total_weight);
		mPrintBean_total_dayOrMonth.setTotal_money(total_money);
		mPrintBean_total_dayOrMonth.setTotal_fee(total_fee);
		mPrintBean_total_dayOrMonth.setQury_end(qury_end);
		mPrintBean_total_dayOrMonth.setPool_money(pool_money);
		mPrintBean_total_dayOrMonth.setWater_money(water_money);
		mPrintBean_total_dayOrMonth.setTotal_payment(total_payment);
		mPrintBean_total_dayOrMonth.setQury_begin(qury_begin);
		mPrintBean_total_dayOrMonth.setPrint_fee(print_fee);
		mPrintBean_total_dayOrMonth.setIce_money(ice_money);
		//每一条
		ArrayList<DealInfoBean> deal_info = new ArrayList<>();
		// getJSONArray throws JSONException when deal_info is absent or not an array, which stops
		// parsing after the totals above have already been set.
		JSONArray deal_info_JSONArray = json.getJSONArray("deal_info");
		for (int i = 0; i < deal_info_JSONArray.length(); i++) {
			JSONObject deal_info_JSONObject = deal_info_JSONArray.getJSONObject(i);
			String psn = JSONUtils.getString(deal_info_JSONObject, "psn");
			String pname = JSONUtils.getString(deal_info_JSONObject, "pname");
			String pstate = JSONUtils.getString(deal_info_JSONObject, "pstate");
			String t_price = JSONUtils.getString(deal_info_JSONObject, "t_price");
			String t_weight_type = JSONUtils.getString(deal_info_JSONObject, "t_weight_type");
			String t_weight = JSONUtils.getString(deal_info_JSONObject, "t_weight");
			String t_subtotal = JSONUtils.getString(deal_info_JSONObject, "t_subtotal");
			DealInfoBean mDealInfoBean = new DealInfoBean();
			//set
			mDealInfoBean.setPsn(psn);
			mDealInfoBean.setPname(pname);
			mDealInfoBean.setPstate(pstate);
			mDealInfoBean.setT_price(t_price);
			mDealInfoBean.setT_weight_type(t_weight_type);
			mDealInfoBean.setT_weight(t_weight);
			mDealInfoBean.setT_subtotal(t_subtotal);
			//p_info
			if (deal_info_JSONObject.has("p_info")) {
				ArrayList<P_Info> p_info = new ArrayList<>();
				JSONArray p_info_JSONArray = deal_info_JSONObject.getJSONArray("p_info");
				for (int j = 0; j < p_info_JSONArray.length(); j++) {
					JSONObject p_info_JSONObject = p_info_JSONArray.getJSONObject(j);
					String price = JSONUtils.getString(p_info_JSONObject, "price");
					String weight = JSONUtils.getString(p_info_JSONObject, "weight");
					String deal_num = JSONUtils.getString(p_info_JSONObject, "deal_num");
					P_Info mP_Info = new P_Info();
					mP_Info.setPrice(price);
					mP_Info.setDeal_num(deal_num);
					mP_Info.setWeight(weight);
					p_info.add(mP_Info);
				}
				mDealInfoBean.setP_info(p_info);
			}
			//deal_info
			deal_info.add(mDealInfoBean);
		}
		// The whole list replaces the bean's deal_info in one step, and only after every entry has
		// parsed.
		mPrintBean_total_dayOrMonth.setDeal_info(deal_info);
		return true;
	}
}
