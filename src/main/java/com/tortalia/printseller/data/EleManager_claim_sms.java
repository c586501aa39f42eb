/*
 * Asks pay_api/merchant/claim/sms to send a verification code to the given phone for an account
 * claim. Nothing is read from the reply except the status.
 */
package com.tortalia.printseller.data;

import android.os.Handler;

import com.tortalia.printseller.utils.HandlerUtils;

import okhttp3.FormBody;

import org.json.JSONObject;

public class EleManager_claim_sms extends BaseManager_httpPost {
	
	private static EleManager_claim_sms mEleManager_claim_sms;
	
	private EleManager_claim_sms() {
		
	}
	
	public static EleManager_claim_sms instance() {
		if (mEleManager_claim_sms == null) {
			synchronized (EleManager_claim_sms.class) {
				if (mEleManager_claim_sms == null) {
					mEleManager_claim_sms = new EleManager_claim_sms();
				}
				
			}
			
		}
		return mEleManager_claim_sms;
	}

	@Override
	protected void call_fun_param(FormBody.Builder builder, String[] args) {
		// args needs three entries: uuid, user api name and mobile phone, in that order.
		builder.add("uuid",args[0]);
		builder.add("userApiName",args[1]);
		builder.add("mobilePhone",args[2]);
	}

	@Override
	protected boolean parseStatus(JSONObject jsonObject, int status, String errMsg, Handler mHandler, int[] args)
			throws Exception {
		boolean goon = true;
		// Nonzero status reports errMsg through the handler using args[1] as the message code and
		// returns false.
		if (status != 0) {
			HandlerUtils.sendMessage(mHandler, args[1], errMsg);
			goon = false;
		}
		return goon;
	}

	@Override
	protected String call_fun_name() {
		return "pay_api/merchant/claim/sms";
	}

	@Override
	protected boolean parseJson(JSONObject jsonObject, Handler mHandler, int[] args) throws Exception {
		// Returns true without reading data, so a zero status alone means success.
		return true;
	}

}
