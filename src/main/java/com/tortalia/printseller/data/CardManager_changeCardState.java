/*
 * Sends uuid, aOperCardNo and aState to the changeLoseCardState endpoint through the base POST
 * flow and reports only success or failure, without reading any data from the reply.
 */
package com.tortalia.printseller.data;

import android.os.Handler;

import com.tortalia.printseller.utils.HandlerUtils;

import okhttp3.FormBody;

import org.json.JSONObject;

public class CardManager_changeCardState extends BaseManager_httpPost {
    private static CardManager_changeCardState mCardManager_changeCardState;

    /**
     * Lazily creates the one shared instance, and the class lock keeps two threads from each
     * creating one.
     */
    public static CardManager_changeCardState instance() {
        synchronized (CardManager_changeCardState.class) {
            if (mCardManager_changeCardState == null) {
                mCardManager_changeCardState = new CardManager_changeCardState();
            }
            return mCardManager_changeCardState;
        }
    }

    @Override
    protected void call_fun_param(FormBody.Builder aBuilder, String[] aArgs) {
        // aArgs must hold at least three elements in this order; a shorter array throws inside the
        // base flow and is reported with the network-busy failure text.
        aBuilder.add("uuid", aArgs[0]);
        aBuilder.add("aOperCardNo", aArgs[1]);
        aBuilder.add("aState", aArgs[2]);
    }

    /**
     * Any nonzero status sends the server message with the failure code and stops the base flow;
     * -1 and -99 are handled earlier and never arrive here.
     */
    @Override
    protected boolean parseStatus(JSONObject aJsonOBject, int aStatus, String aMsg, Handler aHandler, int[] aHandlerState) throws Exception {
        // 不是0就报错
        if (aStatus != 0) {
            HandlerUtils.sendMessage(aHandler, aHandlerState[1], aMsg);
            return false;
        }
        // 继续走
        return true;
    }

    @Override
    protected String call_fun_name() {
        return "changeLoseCardState";
    }

    @Override
    protected boolean parseJson(JSONObject aJsonOBject, Handler aHandler, int[] aHandlerState) {
        // Returning true lets the base class send the success message with nothing stored.
        return true;
    }
}
