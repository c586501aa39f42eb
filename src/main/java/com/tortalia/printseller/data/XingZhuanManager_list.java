/*
 * Posts reqInventoryData for one checkTime with checkType fixed to "1" and, on reply code 0, walks
 * a two-level list. Each outer element carries totals and an inner list of stock entries. Each
 * outer element is written into the XingZhuanBean_record singleton: it is cleared, filled with the
 * totals and a ListBean list, then handed to XingZhuanBean_allRecord.addmTm_allDay. Status
 * handling matches XingZhuanManager_detail: -5 goes to mMsg[2] and other non-zero codes to
 * mMsg[1].
 */
package com.tortalia.printseller.data;

import android.os.Handler;

import com.tortalia.printseller.bean.XingZhuanBean_allRecord;
import com.tortalia.printseller.bean.XingZhuanBean_record;
import com.tortalia.printseller.utils.HandlerUtils;
import com.tortalia.printseller.utils.JSONUtils;

import java.util.ArrayList;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class XingZhuanManager_list extends BaseManager_httpPost {
	private static XingZhuanManager_list mXingZhuanManager_list;

	public static XingZhuanManager_list instance(){
		if(mXingZhuanManager_list==null){
			synchronized (XingZhuanManager_list.class){
				if(mXingZhuanManager_list==null){
					mXingZhuanManager_list = new XingZhuanManager_list();
				}
			}
		}
		return mXingZhuanManager_list;
	}

	@Override
	protected void call_fun_param(FormBody.Builder mFormBody,String[] mParams){
		mFormBody.add("uuid", mParams[0]);
		mFormBody.add("checkTime", mParams[1]);
		mFormBody.add("checkType", "1");
	}

	@Override
	protected boolean parseStatus(JSONObject mRet_json,int mRet_code,String mRet_msg,Handler mHandler,int[] mMsg) throws Exception{
		switch (mRet_code) {
			case 0:
				break;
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
		// XingZhuanBean_allRecord is not cleared here, so each successful call appends to whatever
		// it already holds.
		JSONArray jsonArray = data.getJSONArray("list");
		for (int i=0;i < jsonArray.length();i++){
			JSONObject itemJson = jsonArray.getJSONObject(i);
			// instance() and clear() run inside the loop, so each outer element resets and refills
			// the one XingZhuanBean_record singleton before it is passed to addmTm_allDay.
			XingZhuanBean_record.instance().clear();
			XingZhuanBean_record record = XingZhuanBean_record.instance();

			String checkTime = JSONUtils.getString(itemJson,"checkTime");
			String totalWeight = JSONUtils.getString(itemJson,"totalWeight");
			String totalMoney = JSONUtils.getString(itemJson,"totalMoney");
			record.setTotalCount(JSONUtils.getString(itemJson,"totalCount"));
			record.setCheckTime(checkTime);
			record.setTotalMoney(totalMoney);
			record.setTotalWeight(totalWeight);
			ArrayList<XingZhuanBean_record.ListBean> arrayList = new ArrayList<>();

			// Each outer element must contain its own "list" array, or getJSONArray throws and the
			// remaining outer elements are skipped; elements already passed to addmTm_allDay stay
			// there.
			JSONArray jsonArray1 = itemJson.getJSONArray("list");
			for(int j =0;j<jsonArray1.length();j++){
				JSONObject item1Json = jsonArray1.getJSONObject(j);
				XingZhuanBean_record.ListBean listBean = new XingZhuanBean_record.ListBean();
				String stockOrderNum = JSONUtils.getString(item1Json,"stockOrderNum");
				String stockMoney = JSONUtils.getString(item1Json,"stockMoney");
				String stockWeight = JSONUtils.getString(item1Json,"stockWeight");
				String stockTime = JSONUtils.getString(item1Json,"stockTime");
				String equipmentNum = JSONUtils.getString(item1Json,"equipmentNum");
				String staffCode = JSONUtils.getString(item1Json,"staffCode");
				listBean.setStaffName(JSONUtils.getString(item1Json,"staffName"));
				listBean.setStockOrderNum(stockOrderNum);
				listBean.setStockMoney(stockMoney);
				listBean.setEquipmentNum(equipmentNum);
				listBean.setStockTime(stockTime);
				listBean.setStockWeight(stockWeight);
				listBean.setStaffCode(staffCode);

				arrayList.add(listBean);
			}
			// A fresh ArrayList is built for every outer element, so the stock entries of one
			// record are never mixed with another's, even though the record object itself is
			// shared.
			record.setList(arrayList);
			XingZhuanBean_allRecord.instance().addmTm_allDay(record);
		}

		return true;
	}

	@Override
	protected String call_fun_name() {
		return "reqInventoryData";
	}
}
