/*
 * Requests a verification code through the remote function "devGetVerifyCode", sending the user
 * code, a type and mkt_key as form fields. The reply carries nothing to store, so only the status
 * matters. Status 0 is success; any other value posts msg to the handler as msgWhat[1].
 */
package com.tortalia.printseller.data;

import android.os.Handler;

import com.tortalia.printseller.utils.HandlerUtils;

import okhttp3.FormBody;

import org.json.JSONObject;

public class LoginManager_getSMSCode extends BaseManager_httpPost {

    private static LoginManager_getSMSCode mLoginManager_getSMSCode;

    public static LoginManager_getSMSCode instance() {
        if (mLoginManager_getSMSCode == null) {
            synchronized (LoginManager_getSMSCode.class) {
                if (mLoginManager_getSMSCode == null) {
                    mLoginManager_getSMSCode = new LoginManager_getSMSCode();
                }
            }
        }
        return mLoginManager_getSMSCode;
    }

    @Override
    protected void call_fun_param(FormBody.Builder builder, String[] params) {
        // params must hold at least three strings: user code, the aType value and mkt_key.
        builder.add("aUserCode", params[0]);
        builder.add("aType", params[1]);
        builder.add("mkt_key", params[2]);
    }

    @Override
    protected boolean parseStatus(JSONObject jsonObject, int status, String msg, Handler h, int[] msgWhat) throws Exception {
        boolean isSuc = true;
        if (status != 0) {
            isSuc = false;
            HandlerUtils.sendMessage(h, msgWhat[1], msg);
        } else {
            isSuc = true;
        }
        return isSuc;
    }

    @Override
    protected boolean parseJson(JSONObject jsonObject, Handler h, int[] msgWhat) throws Exception {
        // No payload is read; success is signalled solely by the status check.
        return true;
    }

    @Override
    protected String call_fun_name() {
        return "devGetVerifyCode";
    }
}
