/*
 * Defines a record-list call with four form fields and copies the reply into the shared
 * AccessBean_record singleton. The overrides give the base class the form fields, the call name, a
 * status check that rejects any nonzero state, and a parser. The parser writes three totals and
 * then a two-level list of dated groups, each holding its own entries. It appends to the bean's
 * list, so results from successive replies accumulate.
 */
package com.tortalia.printseller.data;

import android.os.Handler;

import com.tortalia.printseller.bean.AccessBean_record;
import com.tortalia.printseller.utils.HandlerUtils;
import com.tortalia.printseller.utils.JSONUtils;

import java.util.ArrayList;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class AccessManager_record extends BaseManager_httpPost {
    private static AccessManager_record mAccessManager_record;

    /**
     * Lazily creates the single shared instance; the second null check inside the lock stops a
     * thread that waited on the lock from creating another.
     */
    public static AccessManager_record instance() {
        if (mAccessManager_record == null) {
            synchronized (AccessManager_record.class) {
                if (mAccessManager_record == null)
                    mAccessManager_record = new AccessManager_record();
            }
        }
        return mAccessManager_record;
    }

    @Override
    protected void call_fun_param(FormBody.Builder builder, String[] param) {
        // param must hold at least four values, in the order uuid, aType, aBeginTime, aEndTime; a
        // shorter array throws ArrayIndexOutOfBoundsException.
        builder.add("uuid",param[0]);
        builder.add("aType",param[1]);
        builder.add("aBeginTime",param[2]);
        builder.add("aEndTime",param[3]);
    }

    @Override
    protected boolean parseStatus(JSONObject jsonObject, int state, String description, Handler handler, int[] handler_message) throws Exception {
        // Any nonzero state posts the server's description under message code handler_message[1]
        // and returns false; state 0 returns true.
        if (state != 0) {
            HandlerUtils.sendMessage(handler, handler_message[1], description);
            return false;
        }
        return true;
    }

    @Override
    protected boolean parseJson(JSONObject jsonObject, Handler handler, int[] handler_message) throws Exception {
        // This is the one shared bean, so the totals written below overwrite the values from the
        // previous reply.
        AccessBean_record accessBean_record=AccessBean_record.instance();
        String sExpend = JSONUtils.getString(jsonObject, "expend");
        String sType = JSONUtils.getString(jsonObject, "type");
        String sIncome = JSONUtils.getString(jsonObject, "income");
        accessBean_record.setExpend(sExpend);
        accessBean_record.setType(sType);
        accessBean_record.setIncome(sIncome);
        ArrayList<AccessBean_record.ListBean> lDatas=new ArrayList<>();
        // getJSONArray throws when list or a nested tmpList is absent; the exception leaves
        // parseJson before any groups are appended, but the three totals are already set.
        JSONArray array = jsonObject.getJSONArray("list");
        for (int i=0;i<array.length();i++){
            JSONObject object = array.getJSONObject(i);
            String date = JSONUtils.getString(object, "date");
            String expend = JSONUtils.getString(object, "expend");
            String income = JSONUtils.getString(object, "income");
            AccessBean_record.ListBean listBean=new AccessBean_record.ListBean();
            listBean.setDate(date);
            listBean.setExpend(expend);
            listBean.setIncome(income);
            ArrayList<AccessBean_record.ListBean.TmpListBean> tmpListBeans=new ArrayList<>();
            JSONArray jsonArray = object.getJSONArray("tmpList");
            for (int j=0;j<jsonArray.length();j++){
                JSONObject object1 = jsonArray.getJSONObject(j);
                String date1 = JSONUtils.getString(object1, "date");
                String order_id = JSONUtils.getString(object1, "order_id");
                String pay_type = JSONUtils.getString(object1, "pay_type");
                String money = JSONUtils.getString(object1, "money");
                String trade_status = JSONUtils.getString(object1, "trade_status");
                String balance = JSONUtils.getString(object1, "balance");
                AccessBean_record.ListBean.TmpListBean tmpListBean=new AccessBean_record.ListBean.TmpListBean();
                tmpListBean.setOrder_id(order_id);
                tmpListBean.setDate(date1);
                tmpListBean.setPay_type(pay_type);
                tmpListBean.setMoney(money);
                tmpListBean.setTrade_status(trade_status);
                tmpListBean.setBalance(balance);
                tmpListBeans.add(tmpListBean);
            }
            listBean.setTmpList(tmpListBeans);
            lDatas.add(listBean);
        }
        // Appends to the bean's existing list rather than replacing it, so the groups from each
        // earlier reply remain in it.
        accessBean_record.getList().addAll(lDatas);
        return true;
    }

    @Override
    protected String call_fun_name() {
        return "getWithDrawalList";
    }
}
