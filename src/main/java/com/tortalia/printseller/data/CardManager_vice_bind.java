/*
 * Sends uuid, aPh, aName and aMcode to devUpdatePhByCode through the base POST flow and reports
 * only success or failure, without keeping anything from the reply.
 */
package com.tortalia.printseller.data;

import android.os.Handler;

import com.tortalia.printseller.utils.HandlerUtils;

import okhttp3.FormBody;

import org.json.JSONObject;

public class CardManager_vice_bind extends BaseManager_httpPost {
    private static CardManager_vice_bind mCardManager_vice_bind;

    private CardManager_vice_bind() {
    }

    /**
     * Lazily creates the one shared instance under the class lock.
     */
    public static CardManager_vice_bind instance() {
        synchronized (CardManager_vice_bind.class) {
            if (mCardManager_vice_bind == null) {
                mCardManager_vice_bind = new CardManager_vice_bind();
            }
            return mCardManager_vice_bind;
        }
    }

    @Override
    protected void call_fun_param(FormBody.Builder aBuilder, String[] aArgs) {
        // aArgs needs at least four elements in this order; a shorter array throws inside the base
        // flow and is reported with the network-busy failure text.
        aBuilder.add("uuid", aArgs[0]);
        aBuilder.add("aPh", aArgs[1]);
        aBuilder.add("aName", aArgs[2]);
        aBuilder.add("aMcode", aArgs[3]);
    }

    /**
     * A nonzero status sends the server msg with the failure code and stops the base flow before
     * parseJson.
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
        return "devUpdatePhByCode";
    }

    @Override
    protected boolean parseJson(JSONObject aJsonOBject, Handler aHandler, int[] aHandlerState) throws Exception {
        // Returning true makes the base class send the success message.
        return true;
    }
}
