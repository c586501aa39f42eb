/*
 * Submits an outer-pay withdrawal as a form POST by filling in the BaseManager_httpPost hooks.
 * call_fun_name gives the endpoint path, call_fun_param adds five form fields, and parseStatus
 * accepts only status 0. Nothing in the response body is read.
 */
package com.tortalia.printseller.data;

import android.os.Handler;

import com.tortalia.printseller.utils.HandlerUtils;

import okhttp3.FormBody;

import org.json.JSONObject;

public class EleManager_withdraw_outterPay extends BaseManager_httpPost {

    /**
     * Private, so instance() is the only way to obtain this manager.
     */
    private EleManager_withdraw_outterPay() {

    }

    private static EleManager_withdraw_outterPay mEleManager_withdraw_outterPay;

    /**
     * The second null check inside the class lock stops a thread that waited on the lock from
     * replacing an instance another thread already built.
     */
    public static EleManager_withdraw_outterPay instance() {
        if (mEleManager_withdraw_outterPay == null) {
            synchronized (EleManager_withdraw_outterPay.class) {
                if (mEleManager_withdraw_outterPay == null) {
                    mEleManager_withdraw_outterPay = new EleManager_withdraw_outterPay();
                }
            }
        }
        return mEleManager_withdraw_outterPay;
    }

    @Override
    protected void call_fun_param(FormBody.Builder formBody, String[] params) {
        formBody.add("uuid", params[0]);
        formBody.add("userApiName", params[1]);
        formBody.add("cardApiName", params[2]);
        formBody.add("money", params[3]);
        formBody.add("password", params[4]);
    }

    @Override
    protected boolean parseStatus(JSONObject jsonObject, int status, String msg, Handler mHandler, int[] mArrWhat) throws Exception {
        boolean result = true;

        // Any status other than 0, for example -1, forwards msg under the what code mArrWhat[1]
        // and returns false. mArrWhat therefore needs at least two entries.
        switch (status) {
            case 0:
                break;
            default:
                result = false;
                HandlerUtils.sendMessage(mHandler, mArrWhat[1], msg);
                break;
        }
        return result;
    }

    @Override
    protected String call_fun_name() {
        return "pay_api/do_outter_pay";
    }

    @Override
    protected boolean parseJson(JSONObject jsonObject, Handler mHandler, int[] mArrWhat) throws Exception {
        return true;
    }
}
