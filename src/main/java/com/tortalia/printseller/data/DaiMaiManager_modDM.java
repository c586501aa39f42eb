/*
 * Sends an edit for an existing dm record as a form POST through BaseManager_httpPost; it carries
 * the same fields as the add request plus dm_fm_id, treats status 0 as success and reads nothing
 * from the reply body.
 */
package com.tortalia.printseller.data;

import android.os.Handler;

import com.tortalia.printseller.utils.HandlerUtils;

import okhttp3.FormBody;

import org.json.JSONObject;

public class DaiMaiManager_modDM extends BaseManager_httpPost {

    private static DaiMaiManager_modDM mDaiMaiManager_modDM;


    private DaiMaiManager_modDM(){
    }

    public static DaiMaiManager_modDM instance() {
        if (null == mDaiMaiManager_modDM) {
            synchronized (DaiMaiManager_modDM.class) {
                if (null == mDaiMaiManager_modDM) {
                    mDaiMaiManager_modDM = new DaiMaiManager_modDM();
                }
            }
        }
        return mDaiMaiManager_modDM;
    }

    @Override
    protected void call_fun_param(FormBody.Builder fb, String[] params) {
        // params needs ten values; index 8 is dm_fm_id and qy_id moves to index 9, unlike the add
        // request where qy_id sits at index 8, so an array built for one cannot be reused for the
        // other.
        fb.add("uuid", params[0]);
        fb.add("fm_name", params[1]);
        fb.add("fm_ph", params[2]);
        fb.add("fm_idnum", params[3]);
        fb.add("fm_addr", params[4]);
        fb.add("fm_bb_name", params[5]);
        fb.add("fm_bb_card", params[6]);
        fb.add("fm_bb_bn", params[7]);
        fb.add("dm_fm_id", params[8]);
        fb.add("qy_id", params[9]);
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
        return "modify_dai_mai";
    }

}
