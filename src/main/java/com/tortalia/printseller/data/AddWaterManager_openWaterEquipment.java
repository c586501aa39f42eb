/*
 * Sends an open request for one device with uuid, money and posid as form fields. Success depends
 * only on a zero state, because the reply body is never read.
 */
package com.tortalia.printseller.data;

import android.os.Handler;

import com.tortalia.printseller.utils.HandlerUtils;

import okhttp3.FormBody;

import org.json.JSONObject;

public class AddWaterManager_openWaterEquipment extends BaseManager_httpPost {
    private static AddWaterManager_openWaterEquipment mAddWaterManager_openWaterEquipment;

    /**
     * Private, so instances come only from instance().
     */
    private AddWaterManager_openWaterEquipment() {
    }

    public static AddWaterManager_openWaterEquipment instance() {
        if (mAddWaterManager_openWaterEquipment == null) {
            synchronized (AddWaterManager_openWaterEquipment.class) {
                if (mAddWaterManager_openWaterEquipment == null)
                    mAddWaterManager_openWaterEquipment = new AddWaterManager_openWaterEquipment();
            }
        }
        return mAddWaterManager_openWaterEquipment;
    }

    @Override
    protected void call_fun_param(FormBody.Builder builder, String[] param) {
        // param is read by position, so callers must pass at least three values, in the order
        // uuid, money, posid.
        builder.add("uuid", param[0]);
        builder.add("money", param[1]);
        builder.add("posid", param[2]);
    }

    @Override
    protected String call_fun_name() {
        return "open_water_equipment";
    }

    @Override
    protected boolean parseStatus(JSONObject jsonObject, int state, String description, Handler handler, int[] handler_message) throws Exception {
        if (state != 0) {
            HandlerUtils.sendMessage(handler, handler_message[1], description);
            return false;
        }
        return true;
    }

    @Override
    protected boolean parseJson(JSONObject jsonObject, Handler handler, int[] handler_message) throws Exception {
        // Nothing in the reply is parsed or stored; this always returns true.
        return true;
    }
}
