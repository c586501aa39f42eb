/*
 * Polls the server's message pool for a uuid and reports the outcome only through handler
 * messages. The status check distinguishes three cases: success, status 1, and every other status.
 * The parser stores nothing and always reports success. instance() returns one shared object.
 */
package com.tortalia.printseller.data;

import android.os.Handler;

import com.tortalia.printseller.utils.HandlerUtils;
import com.tortalia.printseller.utils.JSONUtils;

import okhttp3.FormBody;

import org.json.JSONObject;

public class RecvMoneyManager_pullMsg extends  BaseManager_httpPost{


    private static RecvMoneyManager_pullMsg mRecvMoneyManager_pullMsg;
    /**
     * Returns the single lazily created instance, locking only while it is still null.
     */
    public static RecvMoneyManager_pullMsg instance() {
        if (mRecvMoneyManager_pullMsg == null) {
            synchronized (RecvMoneyManager_pullMsg.class) {
                if (mRecvMoneyManager_pullMsg == null) {
                    mRecvMoneyManager_pullMsg = new RecvMoneyManager_pullMsg();
                }
            }
        }
        return mRecvMoneyManager_pullMsg;
    }


    @Override
    protected void call_fun_param(FormBody.Builder builder,String[] params) {
        builder.add("uuid", params[0]);
    }


    @Override
    protected String call_fun_name() {
        return "msg_pool_pull";
    }

    @Override
    protected boolean parseStatus(JSONObject jsonObject, int status,String message,Handler handler,int[] msgWhat) throws Exception {
        boolean ok = true;
        switch (status) {
            case 0: {
                break;
            }
            case 1:{
                ok = false;
                HandlerUtils.sendMessage(handler, msgWhat[2], JSONUtils.getString(jsonObject,"message"));
                break;
            }
            default: {
                ok = false;
                HandlerUtils.sendMessage(handler, msgWhat[1], message);
                break;
            }
        }
        return ok;
    }

    @Override
    protected boolean parseJson(JSONObject jsonObject,Handler handler,int[] msgWhat) throws Exception {
        return true;
    }

}
