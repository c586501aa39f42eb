/*
 * Requests the contract for a uuid from get_contract and stores the reply's url in the shared
 * ContractBean_show singleton before the base class sends success. Only a status of 0 gets as far
 * as storing the url, and the value is written on the request thread, so readers should wait for
 * the success message.
 */
package com.tortalia.printseller.data;

import android.os.Handler;

import com.tortalia.printseller.bean.ContractBean_show;
import com.tortalia.printseller.utils.HandlerUtils;
import com.tortalia.printseller.utils.JSONUtils;

import okhttp3.FormBody;

import org.json.JSONObject;

public class ContractManager_show extends BaseManager_httpPost {

    private static ContractManager_show mContractManager_show;

    private ContractManager_show() {
    }

    /**
     * Lazily creates the one instance under the class lock.
     */
    public static ContractManager_show instance() {
        synchronized (ContractManager_show.class) {
            if (mContractManager_show == null) {
                mContractManager_show = new ContractManager_show();
            }
            return mContractManager_show;
        }
    }

    @Override
    protected void call_fun_param(FormBody.Builder aBuilder, String[] aArgs) {
        // Only aArgs[0] is sent, as uuid; an empty array is reported by the base class with the
        // network-busy text.
        aBuilder.add("uuid", aArgs[0]);
    }

    /**
     * A nonzero status sends the server msg with the failure code and stops before any url is
     * stored.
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
    protected boolean parseJson(JSONObject aJsonOBject, Handler aHandler, int[] aHandlerState) throws Exception {
        // The bean is cleared before the new url is set, so an exception thrown while reading the
        // url leaves it empty rather than holding an older url.
        ContractBean_show.instance().clear();
        ContractBean_show.instance().setUrl(JSONUtils.getString(aJsonOBject, "url"));
        return true;
    }

    @Override
    protected String call_fun_name() {
        return "get_contract";
    }
}
