/*
 * Requests a new merchant for a user's card on a given channel through pay_api/merchant/create.
 * The reply carries no data the app keeps, and only the status decides success.
 */
package com.tortalia.printseller.data;

import android.os.Handler;

import com.tortalia.printseller.utils.HandlerUtils;

import okhttp3.FormBody;

import org.json.JSONObject;

public class EleManager_createMerchant extends BaseManager_httpPost {
	
	private static EleManager_createMerchant mEleManager_createMerchant;
	
	private EleManager_createMerchant() {
		
	}
	
	public static EleManager_createMerchant instance() {
		if (mEleManager_createMerchant == null) {
			synchronized (EleManager_createMerchant.class) {
				if (mEleManager_createMerchant == null) {
					mEleManager_createMerchant = new EleManager_createMerchant();
				}
				
			}
			
		}
		return mEleManager_createMerchant;
	}

	@Override
	protected void call_fun_param(FormBody.Builder builder, String[] args) {
		// args needs four entries; the card and channel identifiers go at indexes 2 and 3.
		builder.add("uuid",args[0]);
		builder.add("userApiName",args[1]);
		builder.add("cardApiName",args[2]);
		builder.add("channelId",args[3]);
	}

	@Override
	protected boolean parseStatus(JSONObject jsonObject, int status, String errMsg, Handler mHandler, int[] args)
			throws Exception {
		boolean goon = true;
		// Nonzero status posts errMsg under args[1] and returns false, otherwise true.
		if (status != 0) {
			HandlerUtils.sendMessage(mHandler, args[1], errMsg);
			goon = false;
		}
		return goon;
	}

	@Override
	protected String call_fun_name() {
		return "pay_api/merchant/create";
	}

	@Override
	protected boolean parseJson(JSONObject jsonObject, Handler mHandler, int[] args) throws Exception {
		// The data object is never read, so nothing is stored after a successful create.
		return true;
	}

}
