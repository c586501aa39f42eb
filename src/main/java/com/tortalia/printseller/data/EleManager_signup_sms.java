/*
 * Asks the server to send the signing SMS for a card and merchant by posting to
 * "pay_api/merchant/signupresms". The code sent to the phone is later submitted by
 * EleManager_submit_sign together with the same card and merchant names. Only the status code
 * matters; the response body is not read.
 */
package com.tortalia.printseller.data;

import android.os.Handler;

import com.tortalia.printseller.utils.HandlerUtils;

import okhttp3.FormBody;

import org.json.JSONObject;

/**文件说明
 * 发送签约短信
 */
public class EleManager_signup_sms extends BaseManager_httpPost {
    /**
     * Shared instance, created the first time instance() runs.
     */
    private static EleManager_signup_sms mEleManager_signup_sms;

    private EleManager_signup_sms() {
    }

    /**
     * Returns the one instance; the second null check under the class lock keeps two threads from
     * each creating one.
     */
    public static EleManager_signup_sms instance() {
        if (mEleManager_signup_sms == null) {
            synchronized (EleManager_signup_sms.class) {
                if (mEleManager_signup_sms == null) {
                    mEleManager_signup_sms = new EleManager_signup_sms();
                }
            }
        }
        return mEleManager_signup_sms;
    }

    @Override
    protected void call_fun_param(FormBody.Builder builder, String[] Param) {
        builder.add("uuid", Param[0]);
        builder.add("userApiName", Param[1]);
        builder.add("cardApiName", Param[2]);
        builder.add("merApiName", Param[3]);
    }

    @Override
    protected String call_fun_name() {
        return "pay_api/merchant/signupresms";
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
