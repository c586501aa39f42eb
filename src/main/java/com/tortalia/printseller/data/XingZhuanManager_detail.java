/*
 * Posts reqInventoryDetailData for one checkTime and serialNum with checkType fixed to "1". On
 * reply code 0 it rebuilds the PanDianBean_detail singleton from the reply's list array. Reply
 * code -5 is reported under mMsg[2] and every other non-zero code under mMsg[1]; both return
 * false. Each list element maps to one PanDianBean_detail.ListBean with twelve string fields
 * copied one to one. The results go into PanDianBean_detail, not an XingZhuan bean, so readers of
 * these rows must look there.
 */
package com.tortalia.printseller.data;

import android.os.Handler;

import com.tortalia.printseller.bean.PanDianBean_detail;
import com.tortalia.printseller.utils.HandlerUtils;
import com.tortalia.printseller.utils.JSONUtils;

import java.util.ArrayList;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class XingZhuanManager_detail  extends BaseManager_httpPost{
	private static XingZhuanManager_detail mXingZhuanManager_detail;

	public static XingZhuanManager_detail instance(){
		if(mXingZhuanManager_detail==null){
			synchronized (XingZhuanManager_detail.class){
				if(mXingZhuanManager_detail==null){
					mXingZhuanManager_detail = new XingZhuanManager_detail();
				}
			}
		}
		return mXingZhuanManager_detail;
	}

	@Override
	protected void call_fun_param(FormBody.Builder mFormBody,String[] mParams){
		mFormBody.add("uuid", mParams[0]);
		mFormBody.add("checkTime", mParams[1]);
		mFormBody.add("serialNum", mParams[2]);
		mFormBody.add("checkType", "1");
	}

	@Override
	protected boolean parseStatus(JSONObject mRet_json,int mRet_code,String mRet_msg,Handler mHandler,int[] mMsg) throws Exception{
		switch (mRet_code) {
			case 0:
				break;
			// -5 gets its own message slot, so callers need an mMsg array of at least three
			// entries.
			case -5:
				HandlerUtils.sendMessage(mHandler,mMsg[2],mRet_msg);
				return false;
			default:
				HandlerUtils.sendMessage(mHandler,mMsg[1],mRet_msg);
				return false;
		}
		return true;
	}

	@Override
	protected boolean parseJson(JSONObject data,Handler mHandler,int[] mMsg) throws Exception{
		// clear() runs before getJSONArray, so a reply without "list" throws JSONException and
		// leaves the bean empty instead of holding stale rows.
		PanDianBean_detail.instance().clear();
		PanDianBean_detail detail = PanDianBean_detail.instance();

		ArrayList<PanDianBean_detail.ListBean> arrayList = new ArrayList<>();

		JSONArray jsonArray = data.getJSONArray("list");
		for (int i=0;i < jsonArray.length();i++){
			JSONObject itemJson = jsonArray.getJSONObject(i);
			// No field is converted from string, so weights, prices and counts keep the server's
			// formatting for display or later parsing.
			PanDianBean_detail.ListBean listBean = new PanDianBean_detail.ListBean();
			String weightNo = JSONUtils.getString(itemJson,"weightNo");
			String productName = JSONUtils.getString(itemJson,"productName");
			String proStatus = JSONUtils.getString(itemJson,"proStatus");
			String range = JSONUtils.getString(itemJson,"range");
			String gross = JSONUtils.getString(itemJson,"gross");
			String tare = JSONUtils.getString(itemJson,"tare");
			String netWeight = JSONUtils.getString(itemJson,"netWeight");
			String price = JSONUtils.getString(itemJson,"price");
			String count = JSONUtils.getString(itemJson,"count");
			String water = JSONUtils.getString(itemJson,"water");
			String subtotal = JSONUtils.getString(itemJson,"subtotal");
			String weightType = JSONUtils.getString(itemJson,"weightType");
			listBean.setWeightNo(weightNo);
			listBean.setProductName(productName);
			listBean.setProStatus(proStatus);
			listBean.setRange(range);
			listBean.setGross(gross);
			listBean.setTare(tare);
			listBean.setNetWeight(netWeight);
			listBean.setPrice(price);
			listBean.setCount(count);
			listBean.setWater(water);
			listBean.setSubtotal(subtotal);
			listBean.setWeightType(weightType);
			arrayList.add(listBean);

		}
		// The list is swapped in with one setList call after the loop, so a throw partway through
		// leaves the cleared bean without a partial list.
		detail.setList(arrayList);
		return true;
	}

	@Override
	protected String call_fun_name() {
		return "reqInventoryDetailData";
	}
}
