/*
 * Sends "reqRepaymentForSeller" with six caller-supplied fields for one orderNum and reports only
 * success or failure. Any non-zero status becomes a handler message under
 * distributes_handler_msg[1], and the response body is not read.
 */
package com.tortalia.printseller.data;

import android.os.Handler;

import com.tortalia.printseller.utils.HandlerUtils;

import okhttp3.FormBody;

import org.json.JSONObject;

public class TangYuQianKuanManager_hk extends BaseManager_httpPost {
    /**
     * Shared instance, created lazily by instance() behind a private constructor.
     */
    private static TangYuQianKuanManager_hk mTangYuQianKuanManager_hk = null;

    private TangYuQianKuanManager_hk() {
    }

    public static TangYuQianKuanManager_hk instance() {
        if (mTangYuQianKuanManager_hk == null) {
            synchronized (TangYuQianKuanManager_hk.class) {
                if (mTangYuQianKuanManager_hk == null)
                    mTangYuQianKuanManager_hk = new TangYuQianKuanManager_hk();
            }
        }
        return mTangYuQianKuanManager_hk;
    }

    @Override
    protected void call_fun_param(FormBody.Builder params, String[] values) {
        // values needs six entries: uuid, orderNum, repayment, discounts, payWay, debtMoney.
        // Amounts pass through as strings unchanged, so any relation between repayment, discounts
        // and debtMoney is left to the server.
        params.add("uuid", values[0]);
        params.add("orderNum", values[1]);
        params.add("repayment", values[2]);
        params.add("discounts", values[3]);
        params.add("payWay", values[4]);
        params.add("debtMoney", values[5]);
    }

    @Override
    protected String call_fun_name() {
        return "reqRepaymentForSeller";
    }

    @Override
    protected boolean parseStatus(JSONObject jsonObject, int status, String msg, Handler handler, int[] distributes_handler_msg) throws Exception {
        boolean flag = true;
        switch (status) {
            case 0:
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
        // Always returns true; nothing is stored.
        return true;
    }
}
