/*
 * Posts "applyReturnMoney" with four caller strings and reports only whether the reply status was
 * 0. Any other status sends the server message under messageIds[1] and returns false. parseJson
 * does not read the reply body, so nothing is stored.
 */
package com.tortalia.printseller.data;

import android.os.Handler;

import com.tortalia.printseller.utils.HandlerUtils;

import okhttp3.FormBody;

import org.json.JSONObject;

public class PoolManager_apply extends BaseManager_httpPost {

    private static final String TAG = "PoolManager_apply";
    private static PoolManager_apply mPoolManager_apply;

    private PoolManager_apply() {

    }

    public static PoolManager_apply instance() {
        if (null == mPoolManager_apply) {
            synchronized (PoolManager_apply.class) {
                if (null == mPoolManager_apply) {
                    mPoolManager_apply = new PoolManager_apply();
                }
            }
        }

        return mPoolManager_apply;
    }

    @Override
    protected void call_fun_param(FormBody.Builder builder, String[] obj) {
        // obj needs at least four entries in the order uuid, pondNum, reason, time. Each is sent
        // as given, so time must already be in whatever text form the server accepts.
        builder.add("uuid", obj[0]);
        builder.add("pondNum", obj[1]);
        builder.add("reason", obj[2]);
        builder.add("time", obj[3]);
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
        return "applyReturnMoney";
    }




}
