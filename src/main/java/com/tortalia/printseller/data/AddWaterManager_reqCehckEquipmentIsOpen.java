/*
 * Sends the reqCehckEquipmentIsOpen request, which asks whether a water-adding machine can be
 * used, and reports only failure back to the caller. The base class runs the call. This subclass
 * supplies the function name, the three form fields and the status check, and its parseJson keeps
 * nothing from the reply.
 */
package com.tortalia.printseller.data;

import android.os.Handler;

import com.tortalia.printseller.utils.HandlerUtils;

import okhttp3.FormBody;

import org.json.JSONObject;

public class AddWaterManager_reqCehckEquipmentIsOpen extends BaseManager_httpPost {

    /**
     * Shared instance, set on the first call to instance() and returned unchanged after that.
     */
    static private AddWaterManager_reqCehckEquipmentIsOpen mAddWaterManager_reqCehckEquipmentIsOpen;

    private AddWaterManager_reqCehckEquipmentIsOpen() {}

    static public   AddWaterManager_reqCehckEquipmentIsOpen instance(){
        if(null == mAddWaterManager_reqCehckEquipmentIsOpen){
            synchronized (AddWaterManager_reqCehckEquipmentIsOpen.class){
                if(null == mAddWaterManager_reqCehckEquipmentIsOpen){
                    mAddWaterManager_reqCehckEquipmentIsOpen = new AddWaterManager_reqCehckEquipmentIsOpen();
                }
            }
        }
        return mAddWaterManager_reqCehckEquipmentIsOpen;
    }

    @Override
    protected String call_fun_name() {
        return "reqCehckEquipmentIsOpen";
    }

    @Override
    protected void call_fun_param(FormBody.Builder builder, String[] param) {
        builder.add("uuid",			param[0]);//用户的uuid字符串
        builder.add("areaID",	        param[1]);//区域ID
        builder.add("equipmentMac",		param[2]);//加水机的机器码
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
