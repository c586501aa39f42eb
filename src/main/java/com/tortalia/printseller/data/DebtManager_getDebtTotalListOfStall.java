/*
 * Fetches a per-stall debt summary with only the uuid as a form field and replaces the shared
 * DebtBean_getDebtTotalListOfStall list with one ListBean per stall in the reply. A nonzero status
 * posts msg to the handler under what[1]; parseJson only copies strings and computes nothing.
 */
package com.tortalia.printseller.data;

import android.os.Handler;

import com.tortalia.printseller.bean.DebtBean_getDebtTotalListOfStall;
import com.tortalia.printseller.utils.HandlerUtils;
import com.tortalia.printseller.utils.JSONUtils;

import java.util.ArrayList;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class DebtManager_getDebtTotalListOfStall extends BaseManager_httpPost {

    private static DebtManager_getDebtTotalListOfStall mDebtManager_getDebtTotalListOfStall;


    private DebtManager_getDebtTotalListOfStall(){
    }

    public static DebtManager_getDebtTotalListOfStall instance() {
        if (null == mDebtManager_getDebtTotalListOfStall) {
            synchronized (DebtManager_getDebtTotalListOfStall.class) {
                if (null == mDebtManager_getDebtTotalListOfStall) {
                    mDebtManager_getDebtTotalListOfStall = new DebtManager_getDebtTotalListOfStall();
                }
            }
        }
        return mDebtManager_getDebtTotalListOfStall;
    }

    @Override
    protected void call_fun_param(FormBody.Builder fb, String[] params) {
        fb.add("uuid", params[0]);
    }

    @Override
    protected boolean parseStatus(JSONObject jobj, int status_code, String msg, Handler h, int[] what) throws Exception {
        boolean is_success = true;
        // Status 0 is the only success value; what must have at least two entries since index 1
        // carries the failure message.
        if (status_code != 0) {
            HandlerUtils.sendMessage(h, what[1], msg);
            is_success = false;
        }
        return is_success;
    }

    @Override
    protected boolean parseJson(JSONObject jobj, Handler h, int[] what) throws Exception {
        // Clearing before the loop keeps stalls from an earlier reply out of the new list; an
        // empty list array still produces an empty ArrayList passed to setList.
        DebtBean_getDebtTotalListOfStall.instance().clear();
        final DebtBean_getDebtTotalListOfStall data = DebtBean_getDebtTotalListOfStall.instance();
        ArrayList<DebtBean_getDebtTotalListOfStall.ListBean> list = new ArrayList<>();
        JSONArray listArray = jobj.getJSONArray("list");
        for (int j = 0; j < listArray.length(); ++j) {
            JSONObject itemJson = listArray.getJSONObject(j);
            // Each element uses the same six key names as the stall-level fields read by
            // getDebtListOfStall.
            String stall_id = JSONUtils.getString(itemJson, "stall_id");
            String order_count = JSONUtils.getString(itemJson, "order_count");
            String surplus_debt_money = JSONUtils.getString(itemJson, "surplus_debt_money");
            // Amounts stay strings: a total of "100" and a surplus of "40" are stored as is, and
            // nothing here checks that repayment equals total minus surplus.
            String total_debt_money = JSONUtils.getString(itemJson, "total_debt_money");
            String stall_name = JSONUtils.getString(itemJson, "stall_name");
            String repayment_debt_money = JSONUtils.getString(itemJson, "repayment_debt_money");

            DebtBean_getDebtTotalListOfStall.ListBean item = new DebtBean_getDebtTotalListOfStall.ListBean();
            item.setStall_id(stall_id);
            item.setOrder_count(order_count);
            item.setSurplus_debt_money(surplus_debt_money);
            item.setTotal_debt_money(total_debt_money);
            item.setStall_name(stall_name);
            item.setRepayment_debt_money(repayment_debt_money);

            list.add(item);
        }
        data.setList(list);
        return true;
    }


    @Override
    protected String call_fun_name() {
        return "getDebtTotalListOfStall";
    }

}
