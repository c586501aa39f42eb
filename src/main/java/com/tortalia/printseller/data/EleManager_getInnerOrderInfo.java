/*
 * Fetches one internal order by coreOrderId from pay_api/inner/info and writes its details into
 * the shared order-info bean. The bean is cleared before every fill, so it holds only the latest
 * order that was read. A nonzero status is instead reported through the handler using the second
 * entry of the int args.
 */
package com.tortalia.printseller.data;

import android.os.Handler;

import com.tortalia.printseller.bean.EleAccBean_InnerOrderInfo;
import com.tortalia.printseller.utils.HandlerUtils;
import com.tortalia.printseller.utils.JSONUtils;

import okhttp3.FormBody;

import org.json.JSONObject;

public class EleManager_getInnerOrderInfo extends BaseManager_httpPost {
	
	private static EleManager_getInnerOrderInfo mEleManager_getInnerOrderInfo;
	
	private EleManager_getInnerOrderInfo() {
		
	}
	
	public static EleManager_getInnerOrderInfo instance() {
		if (mEleManager_getInnerOrderInfo == null) {
			synchronized (EleManager_getInnerOrderInfo.class) {
				if (mEleManager_getInnerOrderInfo == null) {
					mEleManager_getInnerOrderInfo = new EleManager_getInnerOrderInfo();
				}
				
			}
			
		}
		return mEleManager_getInnerOrderInfo;
	}

	@Override
	protected void call_fun_param(FormBody.Builder builder, String[] args) {
		// args needs three entries, with the order id to look up at index 2.
		builder.add("uuid",args[0]);
		builder.add("userApiName",args[1]);
		builder.add("coreOrderId",args[2]);
	}

	@Override
	protected boolean parseStatus(JSONObject jsonObject, int status, String errMsg, Handler mHandler, int[] args)
			throws Exception {
		boolean goon = true;
		// Nonzero status posts errMsg under args[1] and returns false, leaving the bean untouched.
		if (status != 0) {
			HandlerUtils.sendMessage(mHandler, args[1], errMsg);
			goon = false;
		}
		return goon;
	}

	@Override
	protected boolean parseJson(JSONObject jsonObject, Handler mHandler, int[] args) throws Exception {
		// Clearing happens before data is read, so a reply without a data object still leaves the
		// bean empty rather than holding the previous order.
		EleAccBean_InnerOrderInfo.instance().clear();
		EleAccBean_InnerOrderInfo orderInfo = EleAccBean_InnerOrderInfo.instance();
		JSONObject dataInfo = jsonObject.getJSONObject("data");
		// Every field is stored as the string JSONUtils.getString returns; amounts such as money
		// and fee are not parsed into numbers here.
		orderInfo.setCoreOrderId(JSONUtils.getString(dataInfo,"coreOrderId"));
		orderInfo.setState(JSONUtils.getString(dataInfo,"state"));
		orderInfo.setDate(JSONUtils.getString(dataInfo,"date"));
		
		orderInfo.setMoney(JSONUtils.getString(dataInfo,"money"));//订单金额
		
		orderInfo.setMktName(JSONUtils.getString(dataInfo,"mktName"));
		orderInfo.setCardNum(JSONUtils.getString(dataInfo,"cardNum"));
		orderInfo.setAccount(JSONUtils.getString(dataInfo,"account"));
		orderInfo.setCardMark(JSONUtils.getString(dataInfo,"cardMark"));
		orderInfo.setArrivedMoney(JSONUtils.getString(dataInfo,"arrivedMoney"));//到账金额
		orderInfo.setActualFee(JSONUtils.getString(dataInfo,"actualFee"));//交易手续费
		orderInfo.setErrMsg(JSONUtils.getString(dataInfo,"errMsg"));//失败原因
		orderInfo.setOutterOrderId(JSONUtils.getString(dataInfo,"outterOrderId"));//第三方单号
		orderInfo.setBalance(JSONUtils.getString(dataInfo,"balance"));//账户余额

		orderInfo.setArrivedTime(JSONUtils.getString(dataInfo,"arrivedTime"));//到账时间

		return true;
	}

	@Override
	protected String call_fun_name() {
		return "pay_api/inner/info";
	}

}
