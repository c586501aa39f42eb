/*
 * Fetches one deal's details through devGetDealSummaryInfo with the same six positional parameters
 * as the other summary requests, then rebuilds the shared PrintBean_eachOrder singleton from the
 * reply. The top-level fields cover the deal header, buyer and seller codes, names and fees,
 * balance, payment, product count, query time, debt flag and qrcode text. Two arrays follow:
 * deal_info, with one weighing line per entry, and product_info, with one per-product summary.
 * Both are kept in reply order with no sorting, and every failure status is reported on
 * handler_what[1].
 */
package com.tortalia.printseller.data;

import android.os.Handler;

import com.tortalia.printseller.bean.PrintBean_eachOrder;
import com.tortalia.printseller.bean.PrintBean_eachOrder.DealInfoBean;
import com.tortalia.printseller.bean.PrintBean_eachOrder.ProductInfoBean;
import com.tortalia.printseller.utils.HandlerUtils;
import com.tortalia.printseller.utils.JSONUtils;

import java.util.ArrayList;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class PrintManager_eachOrder extends BaseManager_httpPost {
	private static PrintManager_eachOrder	mPrintManager_eachOrder;
	private PrintManager_eachOrder() {
	}
	/**
	 * Double-checked lazy creation; the outer check avoids locking once the instance exists.
	 */
	public static PrintManager_eachOrder instance() {
		if (null==mPrintManager_eachOrder) {// lock
			synchronized (PrintManager_eachOrder.class) {
				if (null==mPrintManager_eachOrder) {// check
					mPrintManager_eachOrder = new PrintManager_eachOrder();
				}
			}
		}
		return mPrintManager_eachOrder;
	}

	/**
	 * @注意 param个数必须一样
	 */
	@Override
	protected void call_fun_param(FormBody.Builder mBuilder, String[] param) {
		// param must hold at least six entries; index 4 is the query date and index 5 the deal
		// number.
		mBuilder.add("uuid", param[0]);
		mBuilder.add("aUserType", param[1]);
		mBuilder.add("aQuryType", param[2]);

		mBuilder.add("aQuryRstType", param[3]);

		// 查询日期
		mBuilder.add("aQuryDate", param[4]);

		// 查询单据号
		mBuilder.add("aQuryDealNo", param[5]);
	}

	@Override
	protected String call_fun_name() {
		return "devGetDealSummaryInfo";
	}

	@Override
	protected boolean parseStatus(JSONObject status_json, int status,
			String msg, Handler handler, int[] handler_what) throws Exception {
		// The -5 case and the default branch both post msg to handler_what[1] and return false, so
		// only two what codes are needed.
		switch (status) {
		case 0:// 0 无错误
			return true;
		case -5:// -5 账户过期退出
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
		// 首先clear
		PrintBean_eachOrder.instance().clear();
		// The bean is cleared just before this and every field below is overwritten from the
		// reply. A throw midway leaves the bean partly refilled.
		PrintBean_eachOrder mPrintBean_eachOrder = PrintBean_eachOrder
				.instance();
		String deal_no = JSONUtils.getString(mJSONObject, "deal_no");
		String deal_time = JSONUtils.getString(mJSONObject, "deal_time");
		String total_money = JSONUtils.getString(mJSONObject, "total_money");
		String total_weight = JSONUtils.getString(mJSONObject, "total_weight");
		String buyer_code = JSONUtils.getString(mJSONObject, "buyer_code");
		String buyer_name = JSONUtils.getString(mJSONObject, "buyer_name");
		String buyer_fee = JSONUtils.getString(mJSONObject, "buyer_fee");
		String seller_code = JSONUtils.getString(mJSONObject, "seller_code");
		String seller_name = JSONUtils.getString(mJSONObject, "seller_name");
		String seller_fee = JSONUtils.getString(mJSONObject, "seller_fee");
		String buyer_balance = JSONUtils.getString(mJSONObject, "buyer_balance");
		String buyer_payment = JSONUtils.getString(mJSONObject, "buyer_payment");
		String seller_recive = JSONUtils.getString(mJSONObject, "seller_recive");
		String product_num = JSONUtils.getString(mJSONObject, "product_num");
		String query_time = JSONUtils.getString(mJSONObject, "query_time");
		String is_debt = JSONUtils.getString(mJSONObject, "is_debt");
		// qrcode is stored as the reply string; no image is built here.
		String qrcode = JSONUtils.getString(mJSONObject, "qrcode");
		mPrintBean_eachOrder.setDeal_no(deal_no);
		mPrintBean_eachOrder.setDeal_time(deal_time);
		mPrintBean_eachOrder.setTotal_money(total_money);
		mPrintBean_eachOrder.setTotal_weight(total_weight);
		mPrintBean_eachOrder.setBuyer_code(buyer_code);
		
		mPrintBean_eachOrder.setBuyer_name(buyer_name);
		mPrintBean_eachOrder.setBuyer_fee(buyer_fee);
		mPrintBean_eachOrder.setSeller_code(seller_code);
		mPrintBean_eachOrder.setSeller_name(seller_name);
		mPrintBean_eachOrder.setSeller_fee(seller_fee);
		mPrintBean_eachOrder.setBuyer_balance(buyer_balance);
		mPrintBean_eachOrder.setBuyer_payment(buyer_payment);
		mPrintBean_eachOrder.setSeller_recive(seller_recive);
		mPrintBean_eachOrder.setProduct_num(product_num);
		mPrintBean_eachOrder.setQuery_time(query_time);
		mPrintBean_eachOrder.setIs_debt(is_debt);
		mPrintBean_eachOrder.setQrcode(qrcode);
		ArrayList<DealInfoBean> deal_info_list = new ArrayList<>();
		// deal_info is required: getJSONArray throws JSONException if it is missing, by which
		// point the header fields are already set.
		JSONArray deal_infoJSONArray = mJSONObject.getJSONArray("deal_info");
		for (int i = 0; i < deal_infoJSONArray.length(); i++) {
			JSONObject deal_infoJSONObject = deal_infoJSONArray.getJSONObject(i);
			String t_no = JSONUtils.getString(deal_infoJSONObject, "t_no");
			String pname = JSONUtils.getString(deal_infoJSONObject, "pname");
			String t_state = JSONUtils.getString(deal_infoJSONObject, "t_state");
			String t_price = JSONUtils.getString(deal_infoJSONObject, "t_price");
			String t_subtotal = JSONUtils.getString(deal_infoJSONObject, "t_subtotal");
			// Gross, tare, weight type and net weight are all stored as given; nothing here checks
			// that net weight equals gross minus tare.
			String t_weightgross = JSONUtils.getString(deal_infoJSONObject, "t_weightgross");
			String t_weighttare = JSONUtils.getString(deal_infoJSONObject, "t_weighttare");
			String t_weighttype = JSONUtils.getString(deal_infoJSONObject, "t_weighttype");
			String t_weight = JSONUtils.getString(deal_infoJSONObject, "t_weight");
			// set
			DealInfoBean mDealInfoBean = new DealInfoBean();
			mDealInfoBean.setT_no(t_no);
			mDealInfoBean.setPname(pname);
			mDealInfoBean.setT_state(t_state);
			mDealInfoBean.setT_price(t_price);
			mDealInfoBean.setT_subtotal(t_subtotal);
			mDealInfoBean.setT_weightgross(t_weightgross);
			mDealInfoBean.setT_weighttare(t_weighttare);
			mDealInfoBean.setT_weighttype(t_weighttype);
			mDealInfoBean.setT_weight(t_weight);
			// add
			deal_info_list.add(mDealInfoBean);
		}
		// deal_info is stored before product_info is read, so a missing product_info array throws
		// with the deal lines already in the bean.
		mPrintBean_eachOrder.setDeal_info(deal_info_list);
		ArrayList<ProductInfoBean> product_info_list = new ArrayList<>();
		// product_info entries use the psn and pstate keys and a separate ProductInfoBean type,
		// unlike the t_no and t_state keys of deal_info lines.
		JSONArray product_infoJSONArray = mJSONObject.getJSONArray("product_info");
		for (int i = 0; i < product_infoJSONArray.length(); i++) {
			JSONObject product_infoJSONObject = product_infoJSONArray.getJSONObject(i);
			String psn = JSONUtils.getString(product_infoJSONObject, "psn");
			String pname = JSONUtils.getString(product_infoJSONObject, "pname");
			String pstate = JSONUtils.getString(product_infoJSONObject, "pstate");
			String t_price = JSONUtils.getString(product_infoJSONObject, "t_price");
			String t_weight_type = JSONUtils.getString(product_infoJSONObject, "t_weight_type");
			String t_weight = JSONUtils.getString(product_infoJSONObject, "t_weight");
			String t_subtotal = JSONUtils.getString(product_infoJSONObject, "t_subtotal");
			ProductInfoBean eBean = new ProductInfoBean();
			eBean.setPsn(psn);
			eBean.setPname(pname);
			eBean.setPstate(pstate);
			eBean.setT_price(t_price);
			eBean.setT_weight_type(t_weight_type);
			eBean.setT_weight(t_weight);
			eBean.setT_subtotal(t_subtotal);
			//add
			product_info_list.add(eBean);
		}
		mPrintBean_eachOrder.setProduct_info(product_info_list);
		// Returns true once both lists are stored; parse errors surface only as exceptions.
		return true;
	}
}
