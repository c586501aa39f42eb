/*
 * Submits an account claim to pay_api/merchant/claim, sending the uuid, the user's api name, a
 * phone number and an SMS code. Only the reply status matters: parseJson reads nothing from the
 * reply and returns true.
 */
package com.tortalia.printseller.data;

import android.os.Handler;

import com.tortalia.printseller.utils.HandlerUtils;

import okhttp3.FormBody;

import org.json.JSONObject;

public class EleManager_claim_account extends BaseManager_httpPost {
	
	private static EleManager_claim_account mEleManager_claim_account;
	
	private EleManager_claim_account() {
		
	}
	
	public static EleManager_claim_account instance() {
		if (mEleManager_claim_account == null) {
			synchronized (EleManager_claim_account.class) {
				if (mEleManager_claim_account == null) {
					mEleManager_claim_account = new EleManager_claim_account();
				}
				
			}
			
		}
		return mEleManager_claim_account;
	}

	@Override
	protected void call_fun_param(FormBody.Builder builder, String[] args) {
		// args needs four entries, with the code from the SMS step at index 3.
		builder.add("uuid",args[0]);
		builder.add("userApiName",args[1]);
		builder.add("mobilePhone",args[2]);
		builder.add("mobileCode",args[3]);
	}

	@Override
	protected boolean parseStatus(JSONObject jsonObject, int status, String errMsg, Handler mHandler, int[] args)
			throws Exception {
		boolean goon = true;
		// Nonzero status posts errMsg to the handler under args[1] and returns false.
		if (status != 0) {
			HandlerUtils.sendMessage(mHandler, args[1], errMsg);
			goon = false;
		}
		return goon;
	}

	@Override
	protected String call_fun_name() {
		return "pay_api/merchant/claim";
	}

	@Override
	protected boolean parseJson(JSONObject jsonObject, Handler mHandler, int[] args) throws Exception {
		// The reply body is ignored; success is decided only by the status check.
		return true;
	}

}
