/*
 * Sends the same "devGetVerifyCode" request as LoginManager_getSMSCode, with identical aUserCode,
 * aType and mkt_key fields and identical status handling. Any difference between the two requests
 * comes only from the values callers pass, such as params[1] for aType.
 */
package com.tortalia.printseller.data;

import android.os.Handler;

import com.tortalia.printseller.utils.HandlerUtils;

import okhttp3.FormBody;

import org.json.JSONObject;

public class LoginManager_getVoiceCode extends BaseManager_httpPost {

    private static LoginManager_getVoiceCode mLoginManager_getVoiceCode;

    public static LoginManager_getVoiceCode instance() {
        if (mLoginManager_getVoiceCode == null) {
            synchronized (LoginManager_getVoiceCode.class) {
                if (mLoginManager_getVoiceCode == null) {
                    mLoginManager_getVoiceCode = new LoginManager_getVoiceCode();
                }
            }
        }
        return mLoginManager_getVoiceCode;
    }

    @Override
    protected void call_fun_param(FormBody.Builder builder, String[] params) {
        // params needs at least three entries: user code, aType and mkt_key.
        builder.add("aUserCode", params[0]);
        builder.add("aType", params[1]);
        builder.add("mkt_key", params[2]);
    }

    /**
     * 0 returns true; any other status posts msg to h under msgWhat[1] and returns false.
     */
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
        // The reply body is not inspected, and nothing is cached after a successful call.
        return true;
    }

    @Override
    protected String call_fun_name() {
        return "devGetVerifyCode";
    }
}
