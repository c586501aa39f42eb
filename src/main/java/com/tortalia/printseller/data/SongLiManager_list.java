/*
 * Requests "reqSendGiftList" for a uuid and checkTime. It turns the reply's nested lists into
 * SongLiBean_record entries appended to SongLiBean_allRecord. The reply holds an outer "list" of
 * grouped summaries (checkTime, totalWeight, totalMoney, orderCount), and each has its own inner
 * "list" of orders; parseJson walks both levels. parseStatus separates status -5 from other
 * failures, so the caller's handler receives a different message code for it.
 */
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

public class SongLiManager_list extends BaseManager_httpPost {
    /**
     * Shared instance, created lazily by instance().
     */
    private static SongLiManager_list mSongLiManager_list = null;

    public static SongLiManager_list instance() {
        if (mSongLiManager_list == null) {
            synchronized (SongLiManager_list.class) {
                if (mSongLiManager_list == null)
                    mSongLiManager_list = new SongLiManager_list();
            }
        }
        return mSongLiManager_list;
    }

    @Override
    protected void call_fun_param(FormBody.Builder params, String[] values) {
        // values[0] is sent as uuid and values[1] as checkTime; fewer than two entries throws
        // ArrayIndexOutOfBoundsException.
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
        switch (status) {
            case 0:
                break;
            // Status -5 is reported under distributes_handler_msg[2], so this manager needs an
            // array of at least three codes. Every other non-zero status uses
            // distributes_handler_msg[1].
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

        JSONArray listArray = jo.getJSONArray("list");
        for (int i = 0; i < listArray.length(); i++) {
            JSONObject itemJson = listArray.getJSONObject(i);
            // The record singleton is cleared at the start of each outer item, before that item's
            // summary fields and order list are set.
            SongLiBean_record.instance().clear();

            SongLiBean_record record = SongLiBean_record.instance();
            String checkTime = JSONUtils.getString(itemJson, "checkTime");
            String totalWeight = JSONUtils.getString(itemJson, "totalWeight");
            String totalMoney = JSONUtils.getString(itemJson, "totalMoney");
            String orderCount = JSONUtils.getString(itemJson, "orderCount");
            record.setOrderCount(orderCount);
            record.setCheckTime(checkTime);
            record.setTotalMoney(totalMoney);
            record.setTotalWeight(totalWeight);

            // Inner orders are collected into a fresh list for each outer item. An outer item with
            // an empty inner "list" still produces a record with an empty order list.
            ArrayList<SongLiBean_record.ListBean> ListBeans = new ArrayList<>();
            JSONArray mJSONArray = itemJson.getJSONArray("list");
            for (int j = 0; j < mJSONArray.length(); j++) {
                JSONObject orderJson = mJSONArray.getJSONObject(j);
                SongLiBean_record.ListBean bean = new SongLiBean_record.ListBean();
                String orderNum = JSONUtils.getString(orderJson, "orderNum");
                String customerCard = JSONUtils.getString(orderJson, "customerCard");
                String customerName = JSONUtils.getString(orderJson, "customerName");
                String orderMoney = JSONUtils.getString(orderJson, "orderMoney");
                String payWay = JSONUtils.getString(orderJson, "payWay");
                String tradeTime = JSONUtils.getString(orderJson, "tradeTime");
                String tradeWeight = JSONUtils.getString(orderJson, "tradeWeight");
                bean.setOrderNum(orderNum);
                bean.setCustomerCard(customerCard);
                bean.setCustomerName(customerName);
                bean.setOrderMoney(orderMoney);
                bean.setPayWay(payWay);
                bean.setTradeTime(tradeTime);
                bean.setTradeWeight(tradeWeight);
                ListBeans.add(bean);

            }
            record.setList(ListBeans);
            // SongLiBean_allRecord is not cleared in this method, so each call adds one entry per
            // outer item on top of what it already holds; a reply with two outer items adds two
            // entries.
            SongLiBean_allRecord.instance().addmTm_allDay(record);
        }
        return true;
    }
}
