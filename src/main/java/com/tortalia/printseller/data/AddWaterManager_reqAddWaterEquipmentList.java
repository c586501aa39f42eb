/*
 * Defines the call for the devices of one area and stores each device's equipmentNum and
 * equipmentMac in the shared AddWaterBean_DevList singleton. The overrides give the base class the
 * two form fields, the call name, a status check that rejects nonzero states, and the list parser.
 * The parser calls clear() on the bean first and then sets a newly built list.
 */
package com.tortalia.printseller.data;

import android.os.Handler;

import com.tortalia.printseller.bean.AddWaterBean_DevList;
import com.tortalia.printseller.utils.HandlerUtils;
import com.tortalia.printseller.utils.JSONUtils;

import java.util.ArrayList;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddWaterManager_reqAddWaterEquipmentList extends BaseManager_httpPost {
    private static AddWaterManager_reqAddWaterEquipmentList mAddWaterManager_reqAddWaterEquipmentList;

    /**
     * Private, so the only instance comes from instance().
     */
    private AddWaterManager_reqAddWaterEquipmentList() {
    }

    /**
     * Lazy creation with the null test repeated under the class lock, so concurrent first calls
     * share one instance.
     */
    public static AddWaterManager_reqAddWaterEquipmentList instance() {
        if (mAddWaterManager_reqAddWaterEquipmentList == null) {
            synchronized (AddWaterManager_reqAddWaterEquipmentList.class) {
                if (mAddWaterManager_reqAddWaterEquipmentList == null)
                    mAddWaterManager_reqAddWaterEquipmentList = new AddWaterManager_reqAddWaterEquipmentList();
            }
        }
        return mAddWaterManager_reqAddWaterEquipmentList;
    }

    @Override
    protected void call_fun_param(FormBody.Builder builder, String[] param) {
        // Read by position: param[0] is the uuid and param[1] the areaID, so at least two values
        // are needed.
        builder.add("uuid", param[0]);
        builder.add("areaID", param[1]);
    }

    @Override
    protected String call_fun_name() {
        return "reqAddWaterEquipmentList";
    }

    @Override
    protected boolean parseStatus(JSONObject jsonObject, int state, String description, Handler handler, int[] handler_message) throws Exception {
        if (state != 0) {
            // A nonzero state sends the description with handler_message[1] and makes this method
            // return false.
            HandlerUtils.sendMessage(handler, handler_message[1], description);
            return false;
        }
        return true;
    }

    @Override
    protected boolean parseJson(JSONObject jsonObject, Handler handler, int[] handler_message) throws Exception {
        // clear() is called before the list is read, so it has already run when a reply lacking
        // list makes getJSONArray throw.
        AddWaterBean_DevList.instance().clear();
        AddWaterBean_DevList devList = AddWaterBean_DevList.instance();
        ArrayList<AddWaterBean_DevList.ListBean> listBeans = new ArrayList<>();
        JSONArray array = jsonObject.getJSONArray("list");
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.getJSONObject(i);
            String equipmentNum = JSONUtils.getString(object, "equipmentNum");
            String equipmentMac = JSONUtils.getString(object, "equipmentMac");
            AddWaterBean_DevList.ListBean listBean = new AddWaterBean_DevList.ListBean();
            listBean.setEquipmentNum(equipmentNum);
            listBean.setEquipmentMac(equipmentMac);
            listBeans.add(listBean);
        }
        // Sets a new list with one entry per array element in reply order; an empty array gives an
        // empty list.
        devList.setList(listBeans);
        return true;
    }
}
