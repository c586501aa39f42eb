/*
 * Posts "addSy" with five strings from the caller and counts the call as done when the reply
 * status is 0. Any other status sends the server message to the handler under messageIds[1] and
 * returns false. parseJson ignores the reply body, so nothing is stored on success.
 */
package com.tortalia.printseller.data;

import android.os.Handler;

import com.tortalia.printseller.utils.HandlerUtils;

import okhttp3.FormBody;

import org.json.JSONObject;

public class OriginManager_submit extends BaseManager_httpPost {


    private static final String TAG = "OriginManager_submit";
    private static OriginManager_submit mOriginManager_submit;

    private OriginManager_submit() {
    }

    public static OriginManager_submit instance() {
        if (null == mOriginManager_submit) {
            synchronized (OriginManager_submit.class) {
                if (null == mOriginManager_submit) {
                    mOriginManager_submit = new OriginManager_submit();
                }
            }
        }

        return mOriginManager_submit;
    }


    @Override
    protected void call_fun_param(FormBody.Builder builder, String[] obj) {
        // obj needs at least five entries in the order uuid, content, credentials, madein, source.
        // A shorter array throws ArrayIndexOutOfBoundsException.
        builder.add("uuid", obj[0]);
        builder.add("content", obj[1]);
        builder.add("credentials", obj[2]);
        builder.add("madein", obj[3]);
        builder.add("source", obj[4]);
    }


    @Override
    protected boolean parseStatus(JSONObject jsonObject, int status, String msg, Handler handler, int[] messageIds)
            throws Exception {
        boolean flag = true;
        switch (status) {
            case 0:
                break;
            default:
                HandlerUtils.sendMessage(handler, messageIds[1], msg);
                flag = false;
                break;

        }

        return flag;
    }

    @Override
    protected boolean parseJson(JSONObject jsonObject, Handler handler, int[] messageIds) throws Exception {
        return true;

    }

    @Override
    protected String call_fun_name() {
        return "addSy";
    }


}
