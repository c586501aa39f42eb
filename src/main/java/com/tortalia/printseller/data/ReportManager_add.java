/*
 * Submits a report request with a date range, a date type, a deal type and an order type for a
 * uuid. The returned task id and amounts are copied into the shared ReportBean_payInfo.
 * BaseManager_httpPost is given the six form fields, the endpoint name, a status check that
 * reports non-zero codes through the handler, and the parser. instance() returns one shared
 * object.
 */
package com.tortalia.printseller.data;

import android.os.Handler;

import com.tortalia.printseller.bean.ReportBean_payInfo;
import com.tortalia.printseller.utils.HandlerUtils;
import com.tortalia.printseller.utils.JSONUtils;

import okhttp3.FormBody;

import org.json.JSONObject;

public class ReportManager_add extends BaseManager_httpPost {

    private static ReportManager_add mReportManager_add;
    /**
     * Creates the one instance on first use; the lock is held only while the field is null.
     */
    public static ReportManager_add instance() {
        if (mReportManager_add == null) {
            synchronized (ReportManager_add.class) {
                if (mReportManager_add == null) {
                    mReportManager_add = new ReportManager_add();
                }
            }
        }
        return mReportManager_add;
    }
    private ReportManager_add() {

    }


    @Override
    protected void call_fun_param(FormBody.Builder builder,String[] params) {
        // params are positional and need six entries: uuid, begin date, end date, date type, deal
        // type and order type.
        builder.add("uuid", params[0]);
        builder.add("begin_date",params[1]);
        builder.add("end_date",params[2]);
        builder.add("date_type",params[3]);
        builder.add("deal_type",params[4]);
        builder.add("order_type",params[5]);
    }



    @Override
    protected String call_fun_name() {
        return "report_add";
    }

    @Override
    protected boolean parseStatus(JSONObject jsonObject, int status,String message,Handler handler,int[] msgWhat) throws Exception {
        // Status 0 is success; every other code returns false and posts the message under
        // msgWhat[1].
        boolean ok = true;
        switch (status) {
            case 0: {
                break;
            }
            default: {
                ok = false;
                HandlerUtils.sendMessage(handler, msgWhat[1], message);
                break;
            }
        }
        return ok;
    }

    @Override
    protected boolean parseJson(JSONObject jsonObject,Handler handler,int[] msgWhat) throws Exception {

        // The bean is cleared before the new values are read from the top level of the response.
        ReportBean_payInfo.instance().clear();
        ReportBean_payInfo reportBean_payInfo = ReportBean_payInfo.instance();


        // The task_id stored here is what ReportManager_getPayInfo sends as params[1] when it
        // creates the payment order.
        String task_id = JSONUtils.getString(jsonObject,"task_id");
        // The amounts and fees are kept as strings; nothing here checks that real_money matches
        // money minus the discount.
        String money = JSONUtils.getString(jsonObject,"money");
        String real_money = JSONUtils.getString(jsonObject,"real_money");
        String discount_money =  JSONUtils.getString(jsonObject,"discount_money");
        String bill_fee =  JSONUtils.getString(jsonObject,"bill_fee");
        String mkt_fee =  JSONUtils.getString(jsonObject,"mkt_fee");

        reportBean_payInfo.setBill_fee(bill_fee);
        reportBean_payInfo.setDiscount_money(discount_money);
        reportBean_payInfo.setMoney(money);
        reportBean_payInfo.setTask_id(task_id);
        reportBean_payInfo.setReal_money(real_money);
        reportBean_payInfo.setMkt_fee(mkt_fee);
        return true;
    }

}
