/*
 * Removes a card from a user's account through pay_api/merchant/delbank, naming the user, the card
 * and a merchant by their api names. Success depends on the status alone; the reply body is not
 * read.
 */
package com.tortalia.printseller.data;

import android.os.Handler;

import com.tortalia.printseller.utils.HandlerUtils;

import okhttp3.FormBody;

import org.json.JSONObject;

public class EleManager_del_bank extends BaseManager_httpPost {
	
	private static EleManager_del_bank mEleManager_del_bank;
	
	private EleManager_del_bank() {
		
	}
	
	public static EleManager_del_bank instance() {
		if (mEleManager_del_bank == null) {
			synchronized (EleManager_del_bank.class) {
				if (mEleManager_del_bank == null) {
					mEleManager_del_bank = new EleManager_del_bank();
				}
				
			}
			
		}
		return mEleManager_del_bank;
	}

	@Override
	protected void call_fun_param(FormBody.Builder builder, String[] args) {
		builder.add("uuid",args[0]);
		builder.add("userApiName",args[1]);
		builder.add("cardApiName",args[2]);
		// The merchant's api name is sent under the key merApiName, not merchantApiName.
		builder.add("merApiName",args[3]);
	}

	@Override
	protected boolean parseStatus(JSONObject jsonObject, int status, String errMsg, Handler mHandler, int[] args)
			throws Exception {
		boolean goon = true;
		if (status != 0) {
			// Nonzero status sends errMsg to the handler with args[1] as the message code and
			// returns false.
			HandlerUtils.sendMessage(mHandler, args[1], errMsg);
			goon = false;
		}
		return goon;
	}

	@Override
	protected String call_fun_name() {
		return "pay_api/merchant/delbank";
	}

	@Override
	protected boolean parseJson(JSONObject jsonObject, Handler mHandler, int[] args) throws Exception {
		// Returns true without touching any bean, so no cached bank list changes here.
		return true;
	}

}
