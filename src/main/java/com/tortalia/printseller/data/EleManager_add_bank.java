/*
 * Sends a request to add a bank card to pay_api/add_merchant_bank and copies three fields of the
 * reply's data object into the shared bank-name bean. One lazily created instance is returned to
 * every caller. The form is filled from positional string args, and a failed status is reported
 * through the handler using the second entry of an int array.
 */
package com.tortalia.printseller.data;

import android.os.Handler;

import com.tortalia.printseller.bean.EleAccBean_bankNameList_rep;
import com.tortalia.printseller.utils.HandlerUtils;
import com.tortalia.printseller.utils.JSONUtils;

import okhttp3.FormBody;

import org.json.JSONObject;

public class EleManager_add_bank extends BaseManager_httpPost {
	
	private static EleManager_add_bank mEleManager_add_bank;
	
	private EleManager_add_bank() {
		
	}
	
	/**
	 * Checks, locks on the class, then checks again, so that first calls racing on several threads
	 * create only one instance.
	 */
	public static EleManager_add_bank instance() {
		if (mEleManager_add_bank == null) {
			synchronized (EleManager_add_bank.class) {
				if (mEleManager_add_bank == null) {
					mEleManager_add_bank = new EleManager_add_bank();
				}
				
			}
			
		}
		return mEleManager_add_bank;
	}

	@Override
	protected void call_fun_param(FormBody.Builder builder, String[] args) {
		// args must hold at least eight entries in exactly this order, and a shorter array throws
		// ArrayIndexOutOfBoundsException at the first missing index.
		builder.add("uuid",args[0]);
		builder.add("account",args[1]);
		builder.add("bankName",args[2]);
		builder.add("certificateNo",args[3]);
		builder.add("contactName",args[4]);
		builder.add("mobilePhone",args[5]);
		builder.add("cardMark",args[6]);
		builder.add("userApiName",args[7]);
	}

	@Override
	protected boolean parseStatus(JSONObject jsonObject, int status, String errMsg, Handler mHandler, int[] args)
			throws Exception {
		boolean goon = true;
		// Any nonzero status counts as failure: errMsg is posted to the handler with args[1] as
		// the message code, and false is returned.
		if (status != 0) {
			HandlerUtils.sendMessage(mHandler, args[1], errMsg);
			goon = false;
		}
		return goon;
	}

	@Override
	protected boolean parseJson(JSONObject jsonObject, Handler mHandler, int[] args) throws Exception {
		// The bean is cleared before it is filled so that fields from an earlier reply can't
		// survive; getJSONObject throws if the reply has no data object.
		EleAccBean_bankNameList_rep.instance().clear();
		EleAccBean_bankNameList_rep addBank = EleAccBean_bankNameList_rep.instance();
		JSONObject dataInfo = jsonObject.getJSONObject("data");

		addBank.setCardApiName(JSONUtils.getString(dataInfo,"cardApiName"));
		addBank.setIsClaim(JSONUtils.getString(dataInfo,"isClaim"));
		addBank.setUserApiName(JSONUtils.getString(dataInfo,"userApiName"));

		return true;
	}

	@Override
	protected String call_fun_name() {
		return "pay_api/add_merchant_bank";
	}

}
