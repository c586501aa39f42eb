/*
 * Fetches the debt detail for one stall, sending uuid and aStallId as form fields, and fills the
 * shared DebtBean_getDebtListOfStall on two levels: stall-wide totals read from the top of the
 * reply and a per-order list from its list array. A nonzero status sends msg to the handler under
 * what[1]. All amounts and counts stay strings, so no arithmetic happens here.
 */
package com.tortalia.printseller.data;

import android.os.Handler;

import com.tortalia.printseller.bean.DebtBean_getDebtListOfStall;
import com.tortalia.printseller.utils.HandlerUtils;
import com.tortalia.printseller.utils.JSONUtils;

import java.util.ArrayList;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class DebtManager_getDebtListOfStall extends BaseManager_httpPost {

    private static DebtManager_getDebtListOfStall mDebtManager_getDebtListOfStall;


    private DebtManager_getDebtListOfStall(){
    }

    public static DebtManager_getDebtListOfStall instance() {
        if (null == mDebtManager_getDebtListOfStall) {
            synchronized (DebtManager_getDebtListOfStall.class) {
                if (null == mDebtManager_getDebtListOfStall) {
                    mDebtManager_getDebtListOfStall = new DebtManager_getDebtListOfStall();
                }
            }
        }
        return mDebtManager_getDebtListOfStall;
    }

    @Override
    protected void call_fun_param(FormBody.Builder fb, String[] params) {
        // params must hold at least two values: uuid first, then the stall id.
        fb.add("uuid", params[0]);
        fb.add("aStallId", params[1]);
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
        // The bean is cleared before any field is set, so the totals and the orders both come from
        // this single reply.
        DebtBean_getDebtListOfStall.instance().clear();
        final DebtBean_getDebtListOfStall data = DebtBean_getDebtListOfStall.instance();
        // These totals are taken from the reply as given, not summed from the order list below, so
        // they are set even when the list array is empty.
        String stall_id = JSONUtils.getString(jobj, "stall_id");
        String total_debt_money = JSONUtils.getString(jobj, "total_debt_money");
        String surplus_debt_money = JSONUtils.getString(jobj, "surplus_debt_money");
        String order_count = JSONUtils.getString(jobj, "order_count");
        String stall_name = JSONUtils.getString(jobj, "stall_name");
        String repayment_debt_money = JSONUtils.getString(jobj, "repayment_debt_money");
        data.setOrder_count(order_count);
        data.setRepayment_debt_money(repayment_debt_money);
        data.setStall_id(stall_id);
        data.setTotal_debt_money(total_debt_money);
        data.setSurplus_debt_money(surplus_debt_money);
        data.setStall_name(stall_name);

        ArrayList<DebtBean_getDebtListOfStall.ListBean> list = new ArrayList<>();
        JSONArray listArray = jobj.getJSONArray("list");
        for (int j = 0; j < listArray.length(); ++j) {
            JSONObject itemJson = listArray.getJSONObject(j);
            String order_id = JSONUtils.getString(itemJson, "order_id");
            String order_date = JSONUtils.getString(itemJson, "order_date");
            // Order items reuse the keys repayment_debt_money and surplus_debt_money; the order_
            // prefix on the locals keeps them apart from the stall-level values read above.
            String order_repayment_debt_money = JSONUtils.getString(itemJson, "repayment_debt_money");
            String order_money = JSONUtils.getString(itemJson, "order_money");
            String order_surplus_debt_money = JSONUtils.getString(itemJson, "surplus_debt_money");

            DebtBean_getDebtListOfStall.ListBean item = new DebtBean_getDebtListOfStall.ListBean();
            item.setSurplus_debt_money(order_surplus_debt_money);
            item.setRepayment_debt_money(order_repayment_debt_money);
            item.setOrder_id(order_id);
            item.setOrder_date(order_date);
            item.setOrder_money(order_money);

            list.add(item);
        }
        // If "list" is missing, getJSONArray throws after the stall totals were already set, so
        // the bean holds the new totals but no new list.
        data.setList(list);
        return true;
    }


    @Override
    protected String call_fun_name() {
        return "getDebtListOfStall";
    }

}
