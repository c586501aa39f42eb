/*
 * Defines the call that lists equipment in use for a uuid and stores the result in the shared
 * AddWaterBean_UseWaterEquipment singleton. The overrides give the base class the single form
 * field, the call name, a status check that rejects any nonzero state, and a parser. The parser
 * calls clear() on the bean and then gives it a new list built from the reply's data array.
 */
package com.tortalia.printseller.data;

import android.os.Handler;

import com.tortalia.printseller.bean.AddWaterBean_UseWaterEquipment;
import com.tortalia.printseller.utils.HandlerUtils;
import com.tortalia.printseller.utils.JSONUtils;

import java.util.ArrayList;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddWaterManager_getUseWaterEquipment extends BaseManager_httpPost {
    private static AddWaterManager_getUseWaterEquipment mAddWaterManager_getUseWaterEquipment;

    /**
     * Private, so the only instance is the one that instance() creates.
     */
    private AddWaterManager_getUseWaterEquipment() {
    }

    /**
     * Lazily creates the shared instance under a class lock, and checks for null again inside it
     * so a thread that waited reuses the first thread's object.
     */
    public static AddWaterManager_getUseWaterEquipment instance() {
        if (mAddWaterManager_getUseWaterEquipment == null) {
            synchronized (AddWaterManager_getUseWaterEquipment.class) {
                if (mAddWaterManager_getUseWaterEquipment == null)
                    mAddWaterManager_getUseWaterEquipment = new AddWaterManager_getUseWaterEquipment();
            }
        }
        return mAddWaterManager_getUseWaterEquipment;
    }

    @Override
    protected void call_fun_param(FormBody.Builder builder, String[] param) {
        builder.add("uuid", param[0]);
    }

    @Override
    protected String call_fun_name() {
        return "get_use_water_equipment";
    }

    @Override
    protected boolean parseStatus(JSONObject jsonObject, int state, String description, Handler handler, int[] handler_message) throws Exception {
        if (state != 0) {
            // A nonzero state sends the description with message code handler_message[1] and
            // reports failure by returning false.
            HandlerUtils.sendMessage(handler, handler_message[1], description);
            return false;
        }
        return true;
    }

    @Override
    protected boolean parseJson(JSONObject jsonObject, Handler handler, int[] handler_message) throws Exception {
        // clear() runs before anything is read, so it takes effect even when a missing data array
        // makes getJSONArray throw and no new list is set.
        AddWaterBean_UseWaterEquipment.instance().clear();
        AddWaterBean_UseWaterEquipment use=AddWaterBean_UseWaterEquipment.instance();
        ArrayList<AddWaterBean_UseWaterEquipment.ListBean> list=new ArrayList<>();
        // This reply carries its entries under data, not under list as in the other managers here.
        JSONArray array = jsonObject.getJSONArray("data");
        for (int i=0;i<array.length();i++){
            JSONObject object=array.getJSONObject(i);
            String posid = JSONUtils.getString(object, "posid");        //设备号
            String startTones = JSONUtils.getString(object, "startTones");    //起始脉冲数
            String wssUrl = JSONUtils.getString(object, "wssUrl");        //wss的url地址
            String workTimes = JSONUtils.getString(object, "workTimes");    //工作时长
            String money = JSONUtils.getString(object, "money");        //金额
            String price = JSONUtils.getString(object, "price");        //单价
            String currTones = JSONUtils.getString(object, "currTones");    //当前脉冲数
            String workType = JSONUtils.getString(object, "workType");
            String imei = JSONUtils.getString(object, "imei");
            String allowTones = JSONUtils.getString(object, "allowTones");    //允许使用最大脉冲数
            String startTime = JSONUtils.getString(object, "startTime");    //开始使用时间
            AddWaterBean_UseWaterEquipment.ListBean listBean=new AddWaterBean_UseWaterEquipment.ListBean();
            listBean.setPosid(posid);
            listBean.setStartTones(startTones);
            listBean.setWssUrl(wssUrl);
            listBean.setWorkTimes(workTimes);
            listBean.setMoney(money);
            listBean.setPrice(price);
            listBean.setCurrTones(currTones);
            listBean.setWorkType(workType);
            listBean.setImei(imei);
            listBean.setAllowTones(allowTones);
            listBean.setStartTime(startTime);
            list.add(listBean);
        }
        // Sets a new list with one entry per array element, in reply order; an empty array gives
        // an empty list.
        use.setList(list);
        return true;
    }
}
