/*
 * Requests "reqInventoryData" for one check time and walks a two-level reply. The outer "list"
 * holds check records with totals, and each record's own "list" holds stock rows. For every outer
 * element, parseJson clears and fills the object returned by PanDianBean_record.instance(),
 * attaches the inner rows and hands it to PanDianBean_allRecord through addmTm_allDay. Status
 * handling matches the detail request: -5 goes to messageIds[2], other non-zero statuses to
 * messageIds[1].
 */
package com.tortalia.printseller.data;

import android.os.Handler;

import com.tortalia.printseller.bean.PanDianBean_allRecord;
import com.tortalia.printseller.bean.PanDianBean_record;
import com.tortalia.printseller.utils.HandlerUtils;
import com.tortalia.printseller.utils.JSONUtils;

import java.util.ArrayList;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class PanDianManager_list extends BaseManager_httpPost {

    private static PanDianManager_list mPanDianManager_list;

    public static PanDianManager_list instance() {
        if (null == mPanDianManager_list) {
            synchronized (PanDianManager_list.class) {
                if (null == mPanDianManager_list) {
                    mPanDianManager_list = new PanDianManager_list();
                }
            }
        }

        return mPanDianManager_list;
    }

    @Override
    protected void call_fun_param(FormBody.Builder builder, String[] obj) {
        // obj needs uuid and checkTime; no serial number is sent. checkType is fixed at "0".
        builder.add("uuid", obj[0]);
        builder.add("checkTime", obj[1]);
        builder.add("checkType", "0");
    }

    @Override
    protected boolean parseStatus(JSONObject jsonObject, int status, String msg, Handler handler, int[] messageIds)
            throws Exception {
        boolean flag = true;
        switch (status) {
            case 0:
                break;

            // -5 uses messageIds[2], so the caller's id array must have at least three entries.
            case -5:
                HandlerUtils.sendMessage(handler, messageIds[2], msg);
                flag = false;
                break;

            default:
                HandlerUtils.sendMessage(handler, messageIds[1], msg);
                flag = false;
                break;

        }

        return flag;
    }


    @Override
    protected boolean parseJson(JSONObject j, Handler handler, int[] messageIds) throws Exception {
        JSONArray alist = j.getJSONArray("list");
        for (int i = 0; i < alist.length(); i++) {
            JSONObject jsonObject = alist.getJSONObject(i);
            // The clear runs once per outer record, before that record's fields are set. With two
            // outer elements, the clear, fill and addmTm_allDay steps each run twice.
            PanDianBean_record.instance().clear();
            PanDianBean_record instance = PanDianBean_record.instance();
            String checkTime = JSONUtils.getString(jsonObject, "checkTime");
            String totalWeight = JSONUtils.getString(jsonObject, "totalWeight");
            String totalMoney = JSONUtils.getString(jsonObject, "totalMoney");
            String totalCount = JSONUtils.getString(jsonObject, "totalCount");
            instance.setTotalCount(totalCount);
            instance.setCheckTime(checkTime);
            instance.setTotalMoney(totalMoney);
            instance.setTotalWeight(totalWeight);

            ArrayList<PanDianBean_record.ListBean> list = new ArrayList<>();
            // The nested array is also keyed "list". If it is missing in one record, JSONException
            // stops the loop, and records added to PanDianBean_allRecord on earlier passes stay
            // there.
            JSONArray list1 = jsonObject.getJSONArray("list");
            for (int i1 = 0; i1 < list1.length(); i1++) {
                JSONObject j1 = list1.getJSONObject(i1);
                PanDianBean_record.ListBean listBean = new PanDianBean_record.ListBean();
                String stockOrderNum = JSONUtils.getString(j1, "stockOrderNum");
                String stockMoney = JSONUtils.getString(j1, "stockMoney");
                String stockWeight = JSONUtils.getString(j1, "stockWeight");
                String stockTime = JSONUtils.getString(j1, "stockTime");
                String equipmentNum = JSONUtils.getString(j1, "equipmentNum");
                String staffCode = JSONUtils.getString(j1, "staffCode");
                String staffName = JSONUtils.getString(j1, "staffName");
                listBean.setStaffName(staffName);
                listBean.setStockOrderNum(stockOrderNum);
                listBean.setStockMoney(stockMoney);
                listBean.setEquipmentNum(equipmentNum);
                listBean.setStockTime(stockTime);
                listBean.setStockWeight(stockWeight);
                listBean.setStaffCode(staffCode);
                list.add(listBean);
            }
            instance.setList(list);

            // This method only adds to PanDianBean_allRecord and never clears it. What it holds
            // before the call stays alongside the new records.
            PanDianBean_allRecord.instance().addmTm_allDay(instance);
        }

        return true;
    }

    @Override
    protected String call_fun_name() {
        return "reqInventoryData";
    }


}
