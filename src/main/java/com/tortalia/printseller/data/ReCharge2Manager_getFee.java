/*
 * Requests the fee for a recharge amount and pay type. It copies the quoted amounts and
 * description from the reply's data object into the ReCharge2Bean_getFee singleton. It sends the
 * same three request fields as ReCharge2Manager_genOrder but calls a different function name.
 */
package com.tortalia.printseller.data;

import android.os.Handler;

import com.tortalia.printseller.bean.ReCharge2Bean_getFee;
import com.tortalia.printseller.utils.HandlerUtils;
import com.tortalia.printseller.utils.JSONUtils;

import okhttp3.FormBody;

import org.json.JSONObject;

public class ReCharge2Manager_getFee extends BaseManager_httpPost {
	
	/**
	 * Single lazily created instance; the null check is repeated under the class lock.
	 */
	private static ReCharge2Manager_getFee mReCharge2Manager_getFee = null;

	private ReCharge2Manager_getFee() {
	}
	
	public static ReCharge2Manager_getFee instance() {
		if (mReCharge2Manager_getFee == null)
			synchronized (ReCharge2Manager_getFee.class) {
				if (mReCharge2Manager_getFee == null) {
					mReCharge2Manager_getFee = new ReCharge2Manager_getFee();
				}
			}
		return mReCharge2Manager_getFee;
	}
	
	@Override
	protected void call_fun_param(FormBody.Builder bodyBuilder, String[] str_fun_param) {
		bodyBuilder.add("uuid", str_fun_param[0]);
		bodyBuilder.add("money", str_fun_param[1]);
		bodyBuilder.add("payType", str_fun_param[2]);
	}
	
	@Override
	protected String call_fun_name() {
		return "pay_api/pay/fee";
	}
	
	@Override
	protected boolean parseStatus(JSONObject jsonObject, int status, String msg, Handler mHandler, int[] handlerId) throws Exception {
		// Status 0 returns true; any other code posts msg to handlerId[1] and returns false.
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
		// The bean is cleared and then refilled, so fields from an earlier quote are dropped
		// first.
		ReCharge2Bean_getFee.instance().clear();
		ReCharge2Bean_getFee rchargeBean = ReCharge2Bean_getFee.instance();
		
		// getJSONObject throws JSONException when data is missing; all six values are copied as
		// strings without conversion.
		JSONObject jObjectData = jsonObject.getJSONObject("data");
		
		String money = JSONUtils.getString(jObjectData, "money");
		String fee = JSONUtils.getString(jObjectData, "fee");
		String actualFee = JSONUtils.getString(jObjectData, "actualFee");
		String feeDesc = JSONUtils.getString(jObjectData, "feeDesc");
		String payType = JSONUtils.getString(jObjectData, "payType");
		String arrivedMoney = JSONUtils.getString(jObjectData, "arrivedMoney");
		
		rchargeBean.setMoney(money);
		rchargeBean.setFee(fee);
		rchargeBean.setActualFee(actualFee);
		rchargeBean.setFeeDesc(feeDesc);
		rchargeBean.setPayType(payType);
		rchargeBean.setArrivedMoney(arrivedMoney);
		
		return true;
	}
	
}
