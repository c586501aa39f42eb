/*
 * Sends an add request for a dm record as a form POST through BaseManager_httpPost, supplying the
 * form fields, the status check, the response parser and the call name as overrides. A successful
 * reply needs nothing from its body beyond the status.
 */
package com.tortalia.printseller.data;

import android.os.Handler;

import com.tortalia.printseller.utils.HandlerUtils;

import okhttp3.FormBody;

import org.json.JSONObject;

public class DaiMaiManager_addDM extends BaseManager_httpPost {

    private static DaiMaiManager_addDM mDaiMaiManager_addDM;


    private DaiMaiManager_addDM(){
    }

    /**
     * Creates the shared instance on first use; the second null check inside the lock stops two
     * threads that both saw null from each building one.
     */
    public static DaiMaiManager_addDM instance() {
        if (null == mDaiMaiManager_addDM) {
            synchronized (DaiMaiManager_addDM.class) {
                if (null == mDaiMaiManager_addDM) {
                    mDaiMaiManager_addDM = new DaiMaiManager_addDM();
                }
            }
        }
        return mDaiMaiManager_addDM;
    }

    @Override
    protected void call_fun_param(FormBody.Builder fb, String[] params) {
        // params must hold at least nine values in exactly this order; a shorter array throws
        // ArrayIndexOutOfBoundsException.
        fb.add("uuid", params[0]);
        fb.add("fm_name", params[1]);
        fb.add("fm_ph", params[2]);
        fb.add("fm_idnum", params[3]);
        fb.add("fm_addr", params[4]);
        fb.add("fm_bb_name", params[5]);
        fb.add("fm_bb_card", params[6]);
        fb.add("fm_bb_bn", params[7]);
        fb.add("qy_id", params[8]);
    }

    @Override
    protected boolean parseStatus(JSONObject jobj, int status_code, String msg, Handler h, int[] what) throws Exception {
        boolean is_success = true;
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
        return "add_dai_mai";
    }

}
