/*
 * Fetches a user's account and its cards from pay_api/merchant/list and rebuilds them as one
 * Account object inside the shared bank-list bean. Each entry of data.bankList becomes a Bank
 * holding its own list of Merchant objects, and data.phoneList becomes a list of strings. Only
 * once the whole reply has been read is the new Account set on the bean, so the bean keeps its
 * previous account whenever parsing throws partway through.
 */
package com.tortalia.printseller.data;

import android.os.Handler;

import com.tortalia.printseller.bean.EleAccBean_bankList;
import com.tortalia.printseller.bean.EleAccBean_bankList.Account;
import com.tortalia.printseller.bean.EleAccBean_bankList.Account.Bank;
import com.tortalia.printseller.bean.EleAccBean_bankList.Account.Bank.Merchant;
import com.tortalia.printseller.utils.HandlerUtils;
import com.tortalia.printseller.utils.JSONUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class EleManager_bank_list extends BaseManager_httpPost {
	
	private static EleManager_bank_list mEleManager_bank_list;
	
	private EleManager_bank_list() {
		
	}
	
	public static EleManager_bank_list instance() {
		if (mEleManager_bank_list == null) {
			synchronized (EleManager_bank_list.class) {
				if (mEleManager_bank_list == null) {
					mEleManager_bank_list = new EleManager_bank_list();
				}
				
			}
			
		}
		return mEleManager_bank_list;
	}

	@Override
	protected void call_fun_param(FormBody.Builder builder, String[] args) {
		// Requires args[0] and args[1]; a shorter array throws before any field is sent.
		builder.add("uuid",args[0]);
		builder.add("userApiName",args[1]);
	}

	@Override
	protected boolean parseStatus(JSONObject jsonObject, int status, String errMsg, Handler mHandler, int[] args)
			throws Exception {
		boolean goon = true;
		// Nonzero status posts errMsg under args[1] and returns false; zero returns true.
		if (status != 0) {
			HandlerUtils.sendMessage(mHandler, args[1], errMsg);
			goon = false;
		}
		return goon;
	}

	@Override
	protected boolean parseJson(JSONObject jsonObject, Handler mHandler, int[] args) throws Exception {
		JSONObject dataInfo = jsonObject.getJSONObject("data");
		EleAccBean_bankList acc_bankList = EleAccBean_bankList.instance();
		// A fresh Account is built on every reply rather than updating the bean's current one.
		Account account = new Account();
		List<Bank> bankLists = new ArrayList<Bank>();
		// The empty lists are set on the account first and then filled by the loops below.
		account.setBankList(bankLists);
		
		List<String> bindedPhone = new ArrayList<String>();
		account.setPhoneList(bindedPhone);
		
		account.setIdNum(JSONUtils.getString(dataInfo,"certificateNo"));
		account.setUserName(JSONUtils.getString(dataInfo,"userName"));
		account.setAccountStatus(JSONUtils.getString(dataInfo,"status"));
		account.setUserApiName(JSONUtils.getString(dataInfo,"userApiName"));

		account.setAuditStatus(JSONUtils.getString(dataInfo,"auditStatus"));
		account.setClaimStatus(JSONUtils.getString(dataInfo,"claimStatus"));

		// bankList, each card's merchantList and phoneList are read with getJSONArray, which
		// throws if any of them is absent; an empty array just gives an empty list.
		JSONArray bankList = dataInfo.getJSONArray("bankList");
		for(int i = 0;i< bankList.length();i++) {
			JSONObject tmp = bankList.getJSONObject(i);
			// 每个银行下的商户
			List<Merchant> merList = new ArrayList<Merchant>();

			JSONArray merArr = tmp.getJSONArray("merchantList");
			for( int j = 0; j < merArr.length(); j++) {
				JSONObject mTmp = merArr.getJSONObject(j );
				Merchant mcht = new Merchant();
				mcht.setMerchantId(JSONUtils.getString(mTmp,"merchantId"));
				mcht.setMerchantName(JSONUtils.getString(mTmp,"merchantName"));
				// The merchant's "status" key is read from the merchant object, not from the
				// top-level "status" that was read into the account.
				mcht.setMerchantState(JSONUtils.getString(mTmp,"status"));
				mcht.setMerchantBalance(JSONUtils.getString(mTmp,"balance"));
				mcht.setMerchantApiName(JSONUtils.getString(mTmp,"merchantApiName"));
				mcht.setMerchantAuditMsg(JSONUtils.getString(mTmp,"auditMsg"));
				merList.add(mcht);
			}
			
			// 每张信用卡下有可能关联多个商户
			Bank bankTmp = new Bank();

			bankTmp.setMerchantList(merList);
			// The JSON keys differ from the setter names: cardMark is stored as the alias, account
			// as the code, and bgImgUrl as the background image.
			bankTmp.setBankAlias(JSONUtils.getString(tmp,"cardMark"));
			bankTmp.setBankBalance(JSONUtils.getString(tmp,"balance"));
			bankTmp.setBankCode(JSONUtils.getString(tmp,"account"));
			bankTmp.setBankName(JSONUtils.getString(tmp,"bankName"));
			bankTmp.setBankType(JSONUtils.getString(tmp,"type"));
			bankTmp.setBankId(JSONUtils.getString(tmp,"bankId"));
			bankTmp.setBankState(JSONUtils.getString(tmp,"status"));
			bankTmp.setBankPhone(JSONUtils.getString(tmp,"mobilePhone"));
			bankTmp.setBgImg(JSONUtils.getString(tmp,"bgImgUrl"));
			bankLists.add(bankTmp);
		}
		
		JSONArray pArr = dataInfo.getJSONArray("phoneList");
		for(int i = 0;i< pArr.length();i++) {
			bindedPhone.add(pArr.getString(i));
		}

		// This is reached only if nothing above threw; the whole account is replaced at once.
		acc_bankList.setAccount(account);
		return true;
	}

	@Override
	protected String call_fun_name() {
		return "pay_api/merchant/list";
	}

}
