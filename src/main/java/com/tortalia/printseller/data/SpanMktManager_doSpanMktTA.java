/*
 * Sends a "doSpanMktTA" request built from six caller-supplied form fields and reports only
 * success or failure. parseJson reads nothing, so no bean is updated. A failing status reaches the
 * caller as a handler message from parseStatus.
 */
package com.tortalia.printseller.data;

import android.os.Handler;

import com.tortalia.printseller.utils.HandlerUtils;

import okhttp3.FormBody;

import org.json.JSONObject;

/**
 * TA转账
 */
public class SpanMktManager_doSpanMktTA extends BaseManager_httpPost {
    /**
     * Shared instance, created lazily by instance().
     */
    private static SpanMktManager_doSpanMktTA mSpanMktManager_doSpanMktTA = null;

    public static SpanMktManager_doSpanMktTA instance() {
        if (mSpanMktManager_doSpanMktTA == null) {
            synchronized (SpanMktManager_doSpanMktTA.class) {
                if (mSpanMktManager_doSpanMktTA == null)
                    mSpanMktManager_doSpanMktTA = new SpanMktManager_doSpanMktTA();
            }
        }
        return mSpanMktManager_doSpanMktTA;
    }

    @Override
    protected void call_fun_param(FormBody.Builder params, String[] values) {
        // values must hold six entries in this exact order: uuid, to_mkt_id, from_mkt_id, money,
        // other_mkt_card_num, pwd. Swapping indices 1 and 2 would send the target and source ids
        // reversed.
        params.add("uuid", values[0]);
        params.add("to_mkt_id", values[1]);
        params.add("from_mkt_id", values[2]);
        params.add("money", values[3]);
        params.add("other_mkt_card_num", values[4]);
        params.add("pwd", values[5]);
    }

    @Override
    protected String call_fun_name() {
        return "doSpanMktTA";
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
        // The response body is not read; this method always returns true.
        return true;
    }
}
