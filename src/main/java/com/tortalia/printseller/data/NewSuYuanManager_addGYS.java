/*
 * Submits a new supplier to the remote function "add_sy_supplier" with nine positional form
 * fields, from uuid through longitude. Nothing in the reply is stored; the call reports only
 * success or failure through parseStatus.
 */
package com.tortalia.printseller.data;

import android.os.Handler;

import com.tortalia.printseller.utils.HandlerUtils;

import okhttp3.FormBody;

import org.json.JSONObject;

public class NewSuYuanManager_addGYS extends BaseManager_httpPost {

    private static NewSuYuanManager_addGYS mNewSuYuanManager_addGYS;

    private NewSuYuanManager_addGYS() {
    }

    public static NewSuYuanManager_addGYS instance() {
        if (mNewSuYuanManager_addGYS == null) {
            synchronized (NewSuYuanManager_addGYS.class) {
                if (mNewSuYuanManager_addGYS == null) {
                    mNewSuYuanManager_addGYS = new NewSuYuanManager_addGYS();
                }
            }
        }
        return mNewSuYuanManager_addGYS;
    }

    @Override
    protected void call_fun_param(FormBody.Builder builder, String[] params) {
        // params needs nine entries in this order; latitude and longitude are sent as strings
        // exactly as given.
        builder.add("uuid", params[0]);
        builder.add("name", params[1]);
        builder.add("local", params[2]);
        builder.add("principal", params[3]);
        builder.add("phone", params[4]);
        builder.add("main_product", params[5]);
        builder.add("license_png", params[6]);
        builder.add("latitude", params[7]);
        builder.add("longitude", params[8]);
    }

    /**
     * Status -5 and every other non-zero status take the same path: msg is sent to h as msgWhat[1]
     * and false is returned. Only 0 returns true, so -5 and 3, for example, both end in that
     * message.
     */
    @Override
    protected boolean parseStatus(JSONObject jsonObject, int status, String msg, Handler h, int[] msgWhat) throws Exception {
        switch (status) {
            case -5:
                HandlerUtils.sendMessage(h, msgWhat[1], msg);
                return false;
            case 0:
                return true;
        }

        HandlerUtils.sendMessage(h, msgWhat[1], msg);
        return false;
    }

    /**
     * The reply body is ignored on success.
     */
    @Override
    protected boolean parseJson(JSONObject jsonObject, Handler h, int[] msgWhat) throws Exception {
        return true;
    }


    @Override
    protected String call_fun_name() {
        return "add_sy_supplier";
    }
}
