/*
 * Fetches repayment records, sending uuid and aIdx as form fields, and adds one ListBean per
 * element of the reply's list array to the shared DebtBean_getRepaymentListOfDebt. Unlike the
 * other list parsers in this package it never calls clear(), so entries from earlier successful
 * calls stay until something else clears the bean. A nonzero status posts msg to the handler under
 * what[1].
 */
package com.tortalia.printseller.data;

import android.os.Handler;

import com.tortalia.printseller.bean.DebtBean_getRepaymentListOfDebt;
import com.tortalia.printseller.utils.HandlerUtils;
import com.tortalia.printseller.utils.JSONUtils;

import java.util.ArrayList;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class DebtManager_getRepaymentListOfDebt extends BaseManager_httpPost {

    private static DebtManager_getRepaymentListOfDebt mDebtManager_getRepaymentListOfDebt;


    private DebtManager_getRepaymentListOfDebt(){
    }

    public static DebtManager_getRepaymentListOfDebt instance() {
        if (null == mDebtManager_getRepaymentListOfDebt) {
            synchronized (DebtManager_getRepaymentListOfDebt.class) {
                if (null == mDebtManager_getRepaymentListOfDebt) {
                    mDebtManager_getRepaymentListOfDebt = new DebtManager_getRepaymentListOfDebt();
                }
            }
        }
        return mDebtManager_getRepaymentListOfDebt;
    }

    @Override
    protected void call_fun_param(FormBody.Builder fb, String[] params) {
        // params needs at least two values, uuid then aIdx, sent under those exact keys.
        fb.add("uuid", params[0]);
        fb.add("aIdx", params[1]);
    }

    @Override
    protected boolean parseStatus(JSONObject jobj, int status_code, String msg, Handler h, int[] what) throws Exception {
        boolean is_success = true;
        if (status_code != 0) {
            HandlerUtils.sendMessage(h, what[1], msg);
            is_success = false;
        }
        return is_success;
    }

    @Override
    protected boolean parseJson(JSONObject jobj, Handler h, int[] what) throws Exception {
        // data.getList() must already be non-null when addAll runs, since this method never sets a
        // list; a null list would throw NullPointerException.
        final DebtBean_getRepaymentListOfDebt data = DebtBean_getRepaymentListOfDebt.instance();
        // Items are collected into a local list first, so if getJSONObject throws partway, nothing
        // from this reply reaches the bean.
        ArrayList<DebtBean_getRepaymentListOfDebt.ListBean> list = new ArrayList<>();
        JSONArray listArray = jobj.getJSONArray("list");
        for (int j = 0; j < listArray.length(); ++j) {
            JSONObject itemJson = listArray.getJSONObject(j);
            String order_id = JSONUtils.getString(itemJson, "order_id");
            String stall_name = JSONUtils.getString(itemJson, "stall_name");
            String total_debt_money = JSONUtils.getString(itemJson, "total_debt_money");
            String surplus_debt_money = JSONUtils.getString(itemJson, "surplus_debt_money");
            String repayment_debt_money = JSONUtils.getString(itemJson, "repayment_debt_money");
            String repayment_date = JSONUtils.getString(itemJson, "repayment_date");
            String repayment_type = JSONUtils.getString(itemJson, "repayment_type");
            String order_date = JSONUtils.getString(itemJson, "order_date");
            // Each record carries both the debt totals (total, surplus, repayment) and
            // this_time_repayment_debt_money for the single repayment, all kept as strings.
            String this_time_repayment_debt_money = JSONUtils.getString(itemJson, "this_time_repayment_debt_money");

            DebtBean_getRepaymentListOfDebt.ListBean item = new DebtBean_getRepaymentListOfDebt.ListBean();
            item.setOrder_id(order_id);
            item.setStall_name(stall_name);
            item.setTotal_debt_money(total_debt_money);
            item.setSurplus_debt_money(surplus_debt_money);
            item.setRepayment_date(repayment_date);
            item.setRepayment_debt_money(repayment_debt_money);
            item.setRepayment_type(repayment_type);
            item.setOrder_date(order_date);
            item.setThis_time_repayment_debt_money(this_time_repayment_debt_money);

            list.add(item);
        }
        // appended to the existing entries, not replacing them
        data.getList().addAll(list);
        return true;
    }


    @Override
    protected String call_fun_name() {
        return "getRepaymentListOfDebt";
    }

}
