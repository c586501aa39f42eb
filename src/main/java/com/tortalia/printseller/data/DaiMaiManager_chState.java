/*
 * Sends a state change for one dm record, identified by dm_fm_id, as a form POST through
 * BaseManager_httpPost; the overrides supply three form fields, treat status 0 as success and read
 * nothing else from the reply.
 */
package com.tortalia.printseller.data;

import android.os.Handler;

import com.tortalia.printseller.utils.HandlerUtils;

import okhttp3.FormBody;

import org.json.JSONObject;

public class DaiMaiManager_chState extends BaseManager_httpPost {

    private static DaiMaiManager_chState mDaiMaiManager_chState;


    private DaiMaiManager_chState(){
    }

    public static DaiMaiManager_chState instance() {
        if (null == mDaiMaiManager_chState) {
            synchronized (DaiMaiManager_chState.class) {
                if (null == mDaiMaiManager_chState) {
                    mDaiMaiManager_chState = new DaiMaiManager_chState();
                }
            }
        }
        return mDaiMaiManager_chState;
    }

    @Override
    protected void call_fun_param(FormBody.Builder fb, String[] params) {
        // Expects at least three params: uuid, then the new state, then the record id.
        fb.add("uuid", params[0]);
        fb.add("state", params[1]);
        fb.add("dm_fm_id", params[2]);
    }

    @Override
    protected boolean parseStatus(JSONObject jobj, int status_code, String msg, Handler h, int[] what) throws Exception {
        boolean is_success = true;
        // Any nonzero status posts the server's msg to the handler with what[1], so what needs at
        // least two entries, and false is returned.
        if (status_code != 0) {
            HandlerUtils.sendMessage(h, what[1], msg);
            is_success = false;
        }
        return is_success;
    }

    @Override
    protected boolean parseJson(JSONObject jobj, Handler h, int[] what) throws Exception {

        return true;
    }


    @Override
    protected String call_fun_name() {
        return "modify_dai_mai_state";
    }

}
