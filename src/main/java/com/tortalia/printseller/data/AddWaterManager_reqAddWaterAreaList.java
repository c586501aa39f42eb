/*
 * Defines the area-list call for a uuid and stores each area's areaID and areaName in the shared
 * AddWaterBean_ReginList singleton. The overrides give the base class one form field, the call
 * name, a status check that rejects nonzero states, and the list parser. The parser calls clear()
 * first and then sets a freshly built list.
 */
package com.tortalia.printseller.data;

import android.os.Handler;

import com.tortalia.printseller.bean.AddWaterBean_ReginList;
import com.tortalia.printseller.utils.HandlerUtils;
import com.tortalia.printseller.utils.JSONUtils;

import java.util.ArrayList;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddWaterManager_reqAddWaterAreaList extends BaseManager_httpPost {
    private static AddWaterManager_reqAddWaterAreaList mAddWaterManager_reqAddWaterAreaList;

    /**
     * Private, so the class is obtained only through instance().
     */
    private AddWaterManager_reqAddWaterAreaList() {
    }

    /**
     * Creates the shared instance on first use; checking null again inside the lock avoids a
     * second object when two threads race.
     */
    public static AddWaterManager_reqAddWaterAreaList instance() {
        if (mAddWaterManager_reqAddWaterAreaList == null) {
            synchronized (AddWaterManager_reqAddWaterAreaList.class) {
                if (mAddWaterManager_reqAddWaterAreaList == null)
                    mAddWaterManager_reqAddWaterAreaList = new AddWaterManager_reqAddWaterAreaList();
            }
        }
        return mAddWaterManager_reqAddWaterAreaList;
    }

    @Override
    protected void call_fun_param(FormBody.Builder builder, String[] param) {
        builder.add("uuid", param[0]);
    }

    @Override
    protected String call_fun_name() {
        return "reqAddWaterAreaList";
    }

    @Override
    protected boolean parseStatus(JSONObject jsonObject, int state, String description, Handler handler, int[] handler_message) throws Exception {
        if (state != 0) {
            // A nonzero state sends the description under handler_message[1] and returns false.
            HandlerUtils.sendMessage(handler, handler_message[1], description);
            return false;
        }
        return true;
    }

    @Override
    protected boolean parseJson(JSONObject jsonObject, Handler handler, int[] handler_message) throws Exception {
        // clear() runs before the list is read, so it takes effect even when a reply without list
        // makes getJSONArray throw and no new list is set.
        AddWaterBean_ReginList.instance().clear();
        AddWaterBean_ReginList reginList = AddWaterBean_ReginList.instance();
        ArrayList<AddWaterBean_ReginList.ListBean> listBeans = new ArrayList<>();
        JSONArray array = jsonObject.getJSONArray("list");
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.getJSONObject(i);
            String areaID = JSONUtils.getString(object, "areaID");
            String areaName = JSONUtils.getString(object, "areaName");
            AddWaterBean_ReginList.ListBean listBean = new AddWaterBean_ReginList.ListBean();
            listBean.setAreaID(areaID);
            listBean.setAreaName(areaName);
            listBeans.add(listBean);
        }
        // Sets a new list with one entry per element, in reply order; an empty array gives an
        // empty list.
        reginList.setList(listBeans);
        return true;
    }
}
