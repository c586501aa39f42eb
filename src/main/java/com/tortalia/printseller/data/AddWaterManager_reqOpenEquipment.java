/*
 * Sends the reqOpenEquipment request, which opens a water-adding machine for a card and an amount,
 * and reports only failure to the caller. The base class runs the call. This subclass gives the
 * function name, five form fields and a status check, and its parseJson stores nothing from the
 * reply.
 */
package com.tortalia.printseller.data;

import android.os.Handler;

import com.tortalia.printseller.utils.HandlerUtils;

import okhttp3.FormBody;

import org.json.JSONObject;

public class AddWaterManager_reqOpenEquipment extends BaseManager_httpPost {

    /**
     * Shared instance, created on the first instance() call and reused after that.
     */
    static private AddWaterManager_reqOpenEquipment mAddWaterManager_reqOpenEquipment;

    private AddWaterManager_reqOpenEquipment() {}

    static public   AddWaterManager_reqOpenEquipment instance(){
        if(null == mAddWaterManager_reqOpenEquipment){
            synchronized (AddWaterManager_reqOpenEquipment.class){
                if(null == mAddWaterManager_reqOpenEquipment){
                    mAddWaterManager_reqOpenEquipment = new AddWaterManager_reqOpenEquipment();
                }
            }
        }
        return mAddWaterManager_reqOpenEquipment;
    }

    @Override
    protected String call_fun_name() {
        return "reqOpenEquipment";
    }

    @Override
    protected void call_fun_param(FormBody.Builder builder, String[] param) {


        builder.add("uuid",			param[0]);
        builder.add("areaID",	        param[1]);
        builder.add("equipmentMac",		param[2]);
        builder.add("mainCardNum",		param[3]);
        builder.add("money",		param[4]);

    }

    @Override
    protected boolean parseStatus(JSONObject jsonObject,int statusCode, String statusMeg, Handler userHandler, int[] handler_what) throws Exception {
        boolean bResult = true;
        if(0 != statusCode){
            HandlerUtils.sendMessage(userHandler, handler_what[1], statusMeg);
            bResult = false;
        }

        return bResult;

    }

    @Override
    protected boolean parseJson(JSONObject jsonObject, Handler userHandler, int[] handler_what) throws Exception {
        return true;
    }


}
