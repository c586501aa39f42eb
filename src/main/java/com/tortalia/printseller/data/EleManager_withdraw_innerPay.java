/*
 * Performs a withdrawal from a card by posting the amount and the password to
 * "pay_api/do_inner_pay". Like the other BaseManager_httpPost subclasses, it supplies the form
 * fields and endpoint path, turns a non-zero status into a handler message with the server's msg,
 * and keeps nothing from the response body.
 */
package com.tortalia.printseller.data;

import android.os.Handler;

import com.tortalia.printseller.utils.HandlerUtils;

import okhttp3.FormBody;

import org.json.JSONObject;

/*
提现
 */
public class EleManager_withdraw_innerPay extends BaseManager_httpPost {
    /**
     * Lazily created single instance returned by instance().
     */
    private static EleManager_withdraw_innerPay mEleManager_withdraw_innerPay;

    private EleManager_withdraw_innerPay() {
    }

    /**
     * Creates the object once; the second null check under the class lock keeps concurrent first
     * calls from making two.
     */
    public static EleManager_withdraw_innerPay instance() {
        if (mEleManager_withdraw_innerPay == null) {
            synchronized (EleManager_withdraw_innerPay.class) {
                if (mEleManager_withdraw_innerPay == null) {
                    mEleManager_withdraw_innerPay = new EleManager_withdraw_innerPay();
                }
            }
        }
        return mEleManager_withdraw_innerPay;
    }

    @Override
    protected void call_fun_param(FormBody.Builder builder, String[] Param) {
        builder.add("uuid", Param[0]);
        builder.add("userApiName", Param[1]);
        builder.add("cardApiName", Param[2]);
        builder.add("money", Param[3]);
        builder.add("password", Param[4]);
    }

    @Override
    protected String call_fun_name() {
        return "pay_api/do_inner_pay";
    }

    @Override
    protected boolean parseStatus(JSONObject jsonObject, int status_code, String msg, Handler handler, int[] mMghParams) throws Exception {
        boolean bRes = true;

        switch (status_code) {
            case 0:
                //操作成功
                break;
            default:
                //失败
                bRes = false;
                HandlerUtils.sendMessage(handler, mMghParams[1], msg);
                break;
        }

        return bRes;
    }

    @Override
    protected boolean parseJson(JSONObject jsonObject, Handler handler, int[] mMghParams) throws Exception {
        return true;
    }
}
