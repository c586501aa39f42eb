/*
 * Sends "tangyu_arrears_repay" with the uuid, card, money and type supplied by the caller, and
 * reports only whether the status was 0. No bean is updated, and parseJson ignores the response
 * body.
 */
package com.tortalia.printseller.data;

import android.os.Handler;

import com.tortalia.printseller.utils.HandlerUtils;

import okhttp3.FormBody;

import org.json.JSONObject;

public class TangYuManager_doRePay extends BaseManager_httpPost {
    /**
     * Shared instance, created lazily by instance() behind a private constructor.
     */
    private static TangYuManager_doRePay mTangYuManager_doRePay = null;

    private TangYuManager_doRePay() {
    }

    public static TangYuManager_doRePay instance() {
        if (mTangYuManager_doRePay == null) {
            synchronized (TangYuManager_doRePay.class) {
                if (mTangYuManager_doRePay == null)
                    mTangYuManager_doRePay = new TangYuManager_doRePay();
            }
        }
        return mTangYuManager_doRePay;
    }

    @Override
    protected void call_fun_param(FormBody.Builder params, String[] values) {
        // values needs four entries in the order uuid, card, money, type. All are sent as given,
        // with no check here on the format of money.
        params.add("uuid", values[0]);
        params.add("card", values[1]);
        params.add("money", values[2]);
        params.add("type", values[3]);
    }

    @Override
    protected String call_fun_name() {
        return "tangyu_arrears_repay";
    }

    @Override
    protected boolean parseStatus(JSONObject jsonObject, int status, String msg, Handler handler, int[] distributes_handler_msg) throws Exception {
        boolean flag = true;
        switch (status) {
            case 0:
                break;
            default:
                // Any non-zero status sends msg under distributes_handler_msg[1] and returns
                // false.
                HandlerUtils.sendMessage(handler, distributes_handler_msg[1], msg);
                flag = false;
                break;
        }
        return flag;
    }

    @Override
    protected boolean parseJson(JSONObject jo, Handler handler, int[] distributes_handler_msg) throws Exception {
        return true;
    }
}
