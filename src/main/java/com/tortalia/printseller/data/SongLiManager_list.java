package com.tortalia.printseller.data;

import android.os.Handler;

import com.tortalia.printseller.bean.SongLiBean_allRecord;
import com.tortalia.printseller.bean.SongLiBean_record;
import com.tortalia.printseller.utils.HandlerUtils;
import com.tortalia.printseller.utils.JSONUtils;

import java.util.ArrayList;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Posts to "reqSendGiftList" for a checkTime and appends one SongLiBean_record per returned outer
 * item to SongLiBean_allRecord.
 */
public class SongLiManager_list extends BaseManager_httpPost {
    private static SongLiManager_list mPrintManager_day_consume = null;

    public static SongLiManager_list instance() {
        if (mPrintManager_day_consume == null) {
            synchronized (SongLiManager_list.class) {
                if (mPrintManager_day_consume == null)
                    mPrintManager_day_consume = new SongLiManager_list();
            }
        }
        return mPrintManager_day_consume;
    }

    @Override
    protected void call_fun_param(FormBody.Builder params, String[] values) {
        // values needs at least two entries: uuid, then checkTime.
        params.add("uuid", values[0]);
        params.add("checkTime", values[1]);
    }

    @Override
    protected String call_fun_name() {
        return "reqSendGiftList";
    }

    @Override
    protected boolean parseStatus(JSONObject jsonObject, int status, String msg, Handler handler, int[] distributes_handler_msg) throws Exception {
        boolean flag = true;
        // Status -5 goes to distributes_handler_msg[2] and every other non-zero status to [1], so
        // the array needs three entries. Both paths return false.
        switch (status) {
            case 0:
                break;
            case -5:
                HandlerUtils.sendMessage(handler, distributes_handler_msg[2], msg);
                flag = false;
                break;
            default:
                HandlerUtils.sendMessage(handler, distributes_handler_msg[1], msg);
                flag = false;
                break;
        }
        return flag;
    }

    @Override
    protected boolean parseJson(JSONObject jo, Handler handler, int[] distributes_handler_msg) throws Exception {

        // Each outer item carries its own nested "list" of orders. A missing nested array throws
        // and stops the loop, keeping the records already appended.
        JSONArray mJSONArray_questionItems = jo.getJSONArray("list");
        for (int i = 0; i < mJSONArray_questionItems.length(); i++) {
            JSONObject mJsonObject_questionItem = mJSONArray_questionItems.getJSONObject(i);
            SongLiBean_record.instance().clear();

            SongLiBean_record list = SongLiBean_record.instance();
            String checkTime = JSONUtils.getString(mJsonObject_questionItem, "checkTime");
            String totalWeight = JSONUtils.getString(mJsonObject_questionItem, "totalWeight");
            String totalMoney = JSONUtils.getString(mJsonObject_questionItem, "totalMoney");
            String orderCount = JSONUtils.getString(mJsonObject_questionItem, "orderCount");
            list.setOrderCount(orderCount);
            list.setCheckTime(checkTime);
            list.setTotalMoney(totalMoney);
            list.setTotalWeight(totalWeight);

            // A fresh order list per outer item, so orders are grouped under that item's checkTime
            // and totals.
            ArrayList<SongLiBean_record.ListBean> ListBeans = new ArrayList<>();
            JSONArray mJSONArray = mJsonObject_questionItem.getJSONArray("list");
            for (int j = 0; j < mJSONArray.length(); j++) {
                JSONObject mJSONArray_ = mJSONArray.getJSONObject(j);
                SongLiBean_record.ListBean bean = new SongLiBean_record.ListBean();
                String orderNum = JSONUtils.getString(mJSONArray_, "orderNum");
                String customerCard = JSONUtils.getString(mJSONArray_, "customerCard");
                String customerName = JSONUtils.getString(mJSONArray_, "customerName");
                String orderMoney = JSONUtils.getString(mJSONArray_, "orderMoney");
                String payWay = JSONUtils.getString(mJSONArray_, "payWay");
                String tradeTime = JSONUtils.getString(mJSONArray_, "tradeTime");
                String tradeWeight = JSONUtils.getString(mJSONArray_, "tradeWeight");
                bean.setOrderNum(orderNum);
                bean.setCustomerCard(customerCard);
                bean.setCustomerName(customerName);
                bean.setOrderMoney(orderMoney);
                bean.setPayWay(payWay);
                bean.setTradeTime(tradeTime);
                bean.setTradeWeight(tradeWeight);
                ListBeans.add(bean);

            }
            list.setList(ListBeans);
            // Nothing here clears SongLiBean_allRecord, so entries add to whatever it already
            // holds. An empty outer "list" adds nothing.
            SongLiBean_allRecord.instance().addmTm_allDay(list);
        }
        return true;
    }
}
