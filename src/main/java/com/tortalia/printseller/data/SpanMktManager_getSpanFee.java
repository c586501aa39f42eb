/*
 * Asks "getSpanFee" for the fee on a money amount for a mkt_id. It stores the returned fee and
 * fee_desc strings in the SpanMktBean_getSpanFee singleton. Failures reach the handler through
 * parseStatus; on success parseJson overwrites the bean.
 */
package com.tortalia.printseller.data;

import android.os.Handler;

import com.tortalia.printseller.bean.SpanMktBean_getSpanFee;
import com.tortalia.printseller.utils.HandlerUtils;
import com.tortalia.printseller.utils.JSONUtils;

import okhttp3.FormBody;

import org.json.JSONObject;

public class SpanMktManager_getSpanFee extends BaseManager_httpPost {
    /**
     * Shared instance, created lazily by instance().
     */
    private static SpanMktManager_getSpanFee mSpanMktManager_getSpanFee = null;

    public static SpanMktManager_getSpanFee instance() {
        if (mSpanMktManager_getSpanFee == null) {
            synchronized (SpanMktManager_getSpanFee.class) {
                if (mSpanMktManager_getSpanFee == null)
                    mSpanMktManager_getSpanFee = new SpanMktManager_getSpanFee();
            }
        }
        return mSpanMktManager_getSpanFee;
    }

    @Override
    protected void call_fun_param(FormBody.Builder params, String[] values) {
        // The order differs from the other managers here: values[0] is mkt_id, values[1] is money
        // and values[2] is uuid, so callers must pass the uuid last.
        params.add("mkt_id", values[0]);
        params.add("money", values[1]);
        params.add("uuid", values[2]);
    }

    @Override
    protected String call_fun_name() {
        return "getSpanFee";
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
        // The bean is cleared before the two fields are set, so nothing from an earlier fee query
        // remains. fee is kept as the server's string, not parsed to a number.
        SpanMktBean_getSpanFee.instance().clear();
        SpanMktBean_getSpanFee spanFee = SpanMktBean_getSpanFee.instance();
        String fee = JSONUtils.getString(jo, "fee");
        String fee_desc = JSONUtils.getString(jo, "fee_desc");

        spanFee.setFee(fee);
        spanFee.setFee_desc(fee_desc);
        return true;
    }
}
