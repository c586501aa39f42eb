/*
 * Requests a day's deal summary from the server function devGetDealSummaryInfo using six
 * positional parameters, including the query date and deal number. A zero-status reply is read
 * from its top level into the shared PrintBean_day_consume singleton: totals, the debt, balance
 * and cash payment split, and one DealInfoBean per deal_info entry. The entries are sorted with
 * PrintComparator_day_consume before being stored. The filled bean is then passed to
 * PrintBean_allDay_consume.addmTm_allDay, so that accumulator is only touched after the whole
 * reply has parsed.
 */
package com.tortalia.printseller.data;

import android.os.Handler;

import com.tortalia.printseller.bean.PrintBean_allDay_consume;
import com.tortalia.printseller.bean.PrintBean_day_consume;
import com.tortalia.printseller.bean.PrintBean_day_consume.DealInfoBean;
import com.tortalia.printseller.comparator.PrintComparator_day_consume;
import com.tortalia.printseller.utils.HandlerUtils;
import com.tortalia.printseller.utils.JSONUtils;

import java.util.ArrayList;
import java.util.Collections;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 请求当天消费
 */
public class PrintManager_day_consume extends BaseManager_httpPost {
	private static PrintManager_day_consume	mPrintManager_day_consume;
	/**
	 * Lazily creates the shared instance with double-checked locking. The constructor here is not
	 * private, so other code can still create its own instances.
	 */
	public static PrintManager_day_consume instance() {
		if (null==mPrintManager_day_consume) {// lock
			synchronized (PrintManager_day_consume.class) {
				if (null==mPrintManager_day_consume) {// check
					mPrintManager_day_consume = new PrintManager_day_consume();
				}
			}
		}
		return mPrintManager_day_consume;
	}
	
	/**
		param 个数 必须一样
	 */
	@Override
	protected void call_fun_param(FormBody.Builder mBuilder, String[] param) {
		// param is read by position 0 to 5, so an array shorter than six throws
		// ArrayIndexOutOfBoundsException.
		mBuilder.add("uuid",param[0]);
		mBuilder.add("aUserType",param[1]);
		mBuilder.add("aQuryType",param[2]);
		mBuilder.add("aQuryRstType",param[3]);
		
		//查询日期
		mBuilder.add("aQuryDate",param[4]);
		
		//查询单据号
		mBuilder.add("aQuryDealNo",param[5]);
	}

	@Override
	protected String call_fun_name() {
		return "devGetDealSummaryInfo";
	}

	@Override
	protected boolean parseStatus(JSONObject status_json, int status,String msg, Handler handler, int[] handler_what) throws Exception {
		// Status -5 is posted to handler_what[2], so handler_what needs at least three entries for
		// this manager. Other nonzero statuses use handler_what[1].
		switch (status) {
		case 0://0 无错误
			return true;
		case -5://-5 账户过期退出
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
		//首先clear
		PrintBean_day_consume.instance().clear();
		PrintBean_day_consume mPrintBean_day_consume = PrintBean_day_consume.instance();
		// Totals are read straight from the reply object, not from a nested JSON string.
		String deal_num = JSONUtils.getString(mJSONObject, "deal_num");
		String total_weight = JSONUtils.getString(mJSONObject, "total_weight");
		String total_money = JSONUtils.getString(mJSONObject, "total_money");
		String total_fee = JSONUtils.getString(mJSONObject, "total_fee");
		String total_balance = JSONUtils.getString(mJSONObject, "total_balance");
		String total_daifu = JSONUtils.getString(mJSONObject, "total_daifu");//代付
		String query_begin = JSONUtils.getString(mJSONObject, "query_begin");
		String query_end = JSONUtils.getString(mJSONObject, "query_end");
		String total_water = JSONUtils.getString(mJSONObject, "total_water");
		
		// Payment totals split by method are stored alongside the overall totals.
		String total_debt_pay = JSONUtils.getString(mJSONObject, "total_debt_pay");
		String total_balance_pay = JSONUtils.getString(mJSONObject, "total_balance_pay");
		String total_cash_pay = JSONUtils.getString(mJSONObject, "total_cash_pay");
		mPrintBean_day_consume.setTotal_debt_pay(total_debt_pay);
		mPrintBean_day_consume.setTotal_balance_pay(total_balance_pay);
		mPrintBean_day_consume.setTotal_cash_pay(total_cash_pay);
		
		mPrintBean_day_consume.setDeal_num(deal_num);
		mPrintBean_day_consume.setTotal_weight(total_weight);
		mPrintBean_day_consume.setTotal_money(total_money);
		mPrintBean_day_consume.setTotal_fee(total_fee);
		mPrintBean_day_consume.setTotal_balance(total_balance);
		mPrintBean_day_consume.setTotal_daifu(total_daifu);
		mPrintBean_day_consume.setQuery_begin(query_begin);
		mPrintBean_day_consume.setQuery_end(query_end);
		mPrintBean_day_consume.setTotal_water(total_water);
		
		// Entries are collected in reply order and then sorted by PrintComparator_day_consume
		// before setDeal_info. The stored list order therefore comes from the comparator, not from
		// the server.
		ArrayList<DealInfoBean> deal_info_list = new ArrayList<>();
		// getJSONArray throws JSONException if deal_info is missing. That leaves the bean cleared
		// and partly filled, and skips the addmTm_allDay call.
		JSONArray deal_infoJSONArray = mJSONObject.getJSONArray("deal_info");
		for (int i = 0; i < deal_infoJSONArray.length(); i++) {
			JSONObject deal_infoJSONObject = deal_infoJSONArray.getJSONObject(i);
			String deal_no = JSONUtils.getString(deal_infoJSONObject, "deal_no");
			String deal_ucode = JSONUtils.getString(deal_infoJSONObject, "deal_ucode");
			String deal_uname = JSONUtils.getString(deal_infoJSONObject, "deal_uname");
			String deal_fee = JSONUtils.getString(deal_infoJSONObject, "deal_fee");
			String deal_money = JSONUtils.getString(deal_infoJSONObject, "deal_money");
			String deal_time = JSONUtils.getString(deal_infoJSONObject, "deal_time");
			
			String deal_weight = JSONUtils.getString(deal_infoJSONObject, "deal_weight");
			String deal_payment = JSONUtils.getString(deal_infoJSONObject, "deal_payment");
			String count = JSONUtils.getString(deal_infoJSONObject, "count");
			String pname = JSONUtils.getString(deal_infoJSONObject, "pname");
			String price = JSONUtils.getString(deal_infoJSONObject, "price");
			String tare = JSONUtils.getString(deal_infoJSONObject, "tare");
			
			// is_debt is kept per deal as the raw string from the reply.
			String is_debt = JSONUtils.getString(deal_infoJSONObject, "is_debt");
			
			//set
			DealInfoBean mDealInfoBean = new DealInfoBean();
			mDealInfoBean.setDeal_no(deal_no);
			mDealInfoBean.setDeal_ucode(deal_ucode);
			mDealInfoBean.setDeal_uname(deal_uname);
			mDealInfoBean.setDeal_fee(deal_fee);
			mDealInfoBean.setDeal_money(deal_money);
			mDealInfoBean.setDeal_time(deal_time);
			
			mDealInfoBean.setDeal_weight(deal_weight);
			mDealInfoBean.setDeal_payment(deal_payment);
			mDealInfoBean.setCount(count);
			mDealInfoBean.setPname(pname);
			mDealInfoBean.setTare(tare);
			mDealInfoBean.setPrice(price);
			
			mDealInfoBean.setIs_debt(is_debt);
			
			//add
			deal_info_list.add(mDealInfoBean);
		}
		/****************排序**********************/
		Collections.sort(deal_info_list, new PrintComparator_day_consume());
		/****************排序**********************/
		mPrintBean_day_consume.setDeal_info(deal_info_list);
		//add in ArrayList
		PrintBean_allDay_consume.instance().addmTm_allDay(mPrintBean_day_consume);
		// Reached only after the bean has been sorted, stored and passed to
		// PrintBean_allDay_consume.
		return true;
	}

}
