/*
 * Asks the server to create a payment order for a money amount and pay type. It copies the
 * returned order and payment-channel fields into the ReCharge2Bean_genOrder singleton.
 * call_fun_param and call_fun_name set up the request, parseStatus lets only status 0 continue,
 * and parseJson reads every value from the nested data object.
 */
package com.tortalia.printseller.data;

import android.os.Handler;

import com.tortalia.printseller.bean.ReCharge2Bean_genOrder;
import com.tortalia.printseller.utils.HandlerUtils;
import com.tortalia.printseller.utils.JSONUtils;

import okhttp3.FormBody;

import org.json.JSONObject;

public class ReCharge2Manager_genOrder extends BaseManager_httpPost {
	
	/**
	 * Shared instance built on first use; the private constructor leaves instance() as the only
	 * way to get one.
	 */
	private static ReCharge2Manager_genOrder mReCharge2Manager_genOrder = null;

	private ReCharge2Manager_genOrder() {
	}
	
	public static ReCharge2Manager_genOrder instance() {
		if (mReCharge2Manager_genOrder == null)
			synchronized (ReCharge2Manager_genOrder.class) {
				if (mReCharge2Manager_genOrder == null) {
					mReCharge2Manager_genOrder = new ReCharge2Manager_genOrder();
				}
			}
		return mReCharge2Manager_genOrder;
	}
	
	@Override
	protected void call_fun_param(FormBody.Builder bodyBuilder, String[] str_fun_param) {
		bodyBuilder.add("uuid", str_fun_param[0]);
		bodyBuilder.add("money", str_fun_param[1]);
		bodyBuilder.add("payType", str_fun_param[2]);
	}
	
	@Override
	protected String call_fun_name() {
		return "pay_api/gen_pay_order";
	}
	
	@Override
	protected boolean parseStatus(JSONObject jsonObject, int status, String msg, Handler mHandler, int[] handlerId) throws Exception {
		// There is no -5 branch here. Status 0 returns true, and every other status, such as -5 or
		// 1, posts msg to handlerId[1] and returns false.
		switch (status) {
			case 0:
				return true;
			case 1:
			default:
				HandlerUtils.sendMessage(mHandler, handlerId[1], msg);
				return false;
		}
	}
	
	@Override
	protected boolean parseJson(JSONObject jsonObject, Handler mHandler, int[] handlerId) throws Exception {
		// Clearing first removes the previous order's fields before the new ones are set.
		ReCharge2Bean_genOrder.instance().clear();
		ReCharge2Bean_genOrder mBean = ReCharge2Bean_genOrder.instance();
		
		// The payment fields sit under a data object, not at the top level. getJSONObject throws
		// JSONException if data is missing or is not an object.
		JSONObject jObjectData = jsonObject.getJSONObject("data");
		
		String coreOrderId = JSONUtils.getString(jObjectData, "coreOrderId");
		String actualMoney = JSONUtils.getString(jObjectData, "actualMoney");
		String orderId = JSONUtils.getString(jObjectData, "orderId");
		String payType = JSONUtils.getString(jObjectData, "payType");
		String oneQrForAll = JSONUtils.getString(jObjectData, "oneQrForAll");
		String wxAppId = JSONUtils.getString(jObjectData, "wxAppId");
		String wxTimeStamp = JSONUtils.getString(jObjectData, "wxTimeStamp");
		String wxNonceStr = JSONUtils.getString(jObjectData, "wxNonceStr");
		String wxPackage = JSONUtils.getString(jObjectData, "wxPackage");
		String wxSignType = JSONUtils.getString(jObjectData, "wxSignType");
		String wxPaySign = JSONUtils.getString(jObjectData, "wxPaySign");
		String wxPartnerId = JSONUtils.getString(jObjectData, "wxPartnerId");
		String wxPrepayId = JSONUtils.getString(jObjectData, "wxPrepayId");
		String zfbQrUrl = JSONUtils.getString(jObjectData, "zfbQrUrl");
		String zfbSignOrder = JSONUtils.getString(jObjectData, "zfbSignOrder");
		String nhUrl = JSONUtils.getString(jObjectData, "nhUrl");
		String nhToken = JSONUtils.getString(jObjectData, "nhToken");
		
		mBean.setCoreOrderId(coreOrderId);
		mBean.setActualMoney(actualMoney);
		mBean.setOrderId(orderId);
		mBean.setPayType(payType);
		mBean.setOneQrForAll(oneQrForAll);
		mBean.setWxAppId(wxAppId);
		mBean.setWxTimeStamp(wxTimeStamp);
		mBean.setWxNonceStr(wxNonceStr);
		mBean.setWxPackage(wxPackage);
		mBean.setWxSignType(wxSignType);
		mBean.setWxPaySign(wxPaySign);
		mBean.setWxPartnerId(wxPartnerId);
		mBean.setWxPrepayId(wxPrepayId);
		mBean.setZfbQrUrl(zfbQrUrl);
		mBean.setZfbSignOrder(zfbSignOrder);
		mBean.setNhUrl(nhUrl);
		mBean.setNhToken(nhToken);
		
		return true;
	}
	
}
