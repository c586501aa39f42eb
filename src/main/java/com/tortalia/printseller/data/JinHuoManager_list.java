/*
 * Builds a stock-list request from a uuid and a checkTime, then turns the reply into records held
 * in shared singletons. parseStatus sorts the reply status into success or one of two handler
 * messages. On success, parseJson walks the outer "list" array and, for each entry, fills the
 * record from JinHuoBean_record.instance() with the entry's totals and a nested list of ListBean
 * rows, then appends it to JinHuoBean_allRecord. One shared manager is handed out through
 * instance().
 */
package com.tortalia.printseller.data;

import android.os.Handler;

import com.tortalia.printseller.bean.JinHuoBean_allRecord;
import com.tortalia.printseller.bean.JinHuoBean_record;
import com.tortalia.printseller.utils.HandlerUtils;
import com.tortalia.printseller.utils.JSONUtils;

import java.util.ArrayList;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class JinHuoManager_list extends BaseManager_httpPost {
    private static JinHuoManager_list mJinHuoManager_list;

    /**
     * Creates the shared manager lazily. The second null check, inside the class lock, stops two
     * threads that both saw null from each building an instance.
     */
    public static JinHuoManager_list instance() {
        if (mJinHuoManager_list == null)
            synchronized (JinHuoManager_list.class) {
                if (mJinHuoManager_list == null)
                    mJinHuoManager_list = new JinHuoManager_list();
            }
        return mJinHuoManager_list;
    }

    @Override
    protected void call_fun_param(FormBody.Builder builder, String[] param) {
        builder.add("uuid", param[0]);
        builder.add("checkTime", param[1]);
    }

    @Override
    protected boolean parseStatus(JSONObject jsonObject, int status, String msg, Handler conHandler, int[] msgCodeGroup) throws Exception {
        // msgCodeGroup needs at least three codes here. Status 0 returns true and posts nothing.
        // Status -5 posts msg under msgCodeGroup[2]. Any other value, such as 3, posts msg under
        // msgCodeGroup[1]. Both failing paths return false.
        switch (status) {
            case -5:
                HandlerUtils.sendMessage(conHandler, msgCodeGroup[2], msg);
                return false;
            case 0:
                return true;
            default:
                HandlerUtils.sendMessage(conHandler, msgCodeGroup[1], msg);
                return false;
        }
    }

    @Override
    protected boolean parseJson(JSONObject jsonObject, Handler conHandler,
                                int[] msgCodeGroup) throws Exception {
        // getJSONArray throws if "list" is absent or not an array, and the exception leaves the
        // method. Entries appended before a later bad entry stay in JinHuoBean_allRecord.
        JSONArray jsonArr = jsonObject.getJSONArray("list");
        for (int i = 0; i < jsonArr.length(); i++) {
            JSONObject jb = jsonArr.getJSONObject(i);
            // The record from JinHuoBean_record.instance() is cleared before this entry's totals
            // and rows are written into it.
            JinHuoBean_record.instance().clear();
            JinHuoBean_record record = JinHuoBean_record.instance();
            String orderCount = JSONUtils.getString(jb, "orderCount");
            String checkTime = JSONUtils.getString(jb, "checkTime");
            String totalMoney = JSONUtils.getString(jb, "totalMoney");
            String totalWeight = JSONUtils.getString(jb, "totalWeight");
            record.setOrderCount(orderCount);
            record.setCheckTime(checkTime);
            record.setTotalMoney(totalMoney);
            record.setTotalWeight(totalWeight);
            // A fresh ListBean list is built for each entry. An entry whose inner "list" holds 3
            // objects yields 3 ListBean rows, in the order the array gives them.
            ArrayList<JinHuoBean_record.ListBean> list = new ArrayList<>();
            JSONArray jsonArray = jb.getJSONArray("list");
            for (int k = 0; k < jsonArray.length(); k++) {
                JinHuoBean_record.ListBean listBean = new JinHuoBean_record.ListBean();
                JSONObject jsonObject1 = jsonArray.getJSONObject(k);
                String staffName = JSONUtils.getString(jsonObject1, "staffName");
                String supplierName = JSONUtils.getString(jsonObject1, "supplierName");
                String supplierID = JSONUtils.getString(jsonObject1, "supplierID");
                String stockOrderNum = JSONUtils.getString(jsonObject1, "stockOrderNum");
                String stockMoney = JSONUtils.getString(jsonObject1, "stockMoney");
                String equipmentNum = JSONUtils.getString(jsonObject1, "equipmentNum");
                String stockTime = JSONUtils.getString(jsonObject1, "stockTime");
                String stockWeight = JSONUtils.getString(jsonObject1, "stockWeight");
                String staffCode = JSONUtils.getString(jsonObject1, "staffCode");
                String orderStatus = JSONUtils.getString(jsonObject1, "orderStatus");
                listBean.setStaffName(staffName);
                listBean.setSupplierName(supplierName);
                listBean.setSupplierID(supplierID);
                listBean.setStockOrderNum(stockOrderNum);
                listBean.setStockMoney(stockMoney);
                listBean.setEquipmentNum(equipmentNum);
                listBean.setStockTime(stockTime);
                listBean.setStockWeight(stockWeight);
                listBean.setStaffCode(staffCode);
                listBean.setOrderStatus(orderStatus);
                list.add(listBean);
            }
            record.setList(list);
            // A reply with two outer entries makes two addmTm_allDay calls, one per pass of the
            // loop.
            JinHuoBean_allRecord.instance().addmTm_allDay(record);
        }
        return true;
    }

    @Override
    protected String call_fun_name() {
        return "reqStockList";
    }
}
