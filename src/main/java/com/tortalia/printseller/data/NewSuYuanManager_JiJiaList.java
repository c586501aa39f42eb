/*
 * Loads units for the uuid in params[0] from the remote function "get_sy_units_list". They go into
 * the shared NewSuYuanBean_jiJiaList singleton, one ListBean of unit_id and units_name per element
 * of the reply's "list" array. A non-zero status instead posts the server message to the handler
 * and returns false.
 */
package com.tortalia.printseller.data;

import android.os.Handler;

import com.tortalia.printseller.bean.NewSuYuanBean_jiJiaList;
import com.tortalia.printseller.utils.HandlerUtils;
import com.tortalia.printseller.utils.JSONUtils;

import java.util.ArrayList;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewSuYuanManager_JiJiaList extends BaseManager_httpPost {

    private static NewSuYuanManager_JiJiaList mNewSuYuanManager_JiJiaList;

    private NewSuYuanManager_JiJiaList() {
    }

    /**
     * Lazy, lock-guarded creation of the single instance; the private constructor makes this the
     * only way to get one.
     */
    public static NewSuYuanManager_JiJiaList instance() {
        if (mNewSuYuanManager_JiJiaList == null) {
            synchronized (NewSuYuanManager_JiJiaList.class) {
                if (mNewSuYuanManager_JiJiaList == null) {
                    mNewSuYuanManager_JiJiaList = new NewSuYuanManager_JiJiaList();
                }
            }
        }
        return mNewSuYuanManager_JiJiaList;
    }

    @Override
    protected void call_fun_param(FormBody.Builder builder, String[] params) {
        // Only uuid is sent, so params needs at least one entry.
        builder.add("uuid", params[0]);
    }

    /**
     * Status 0 means success; anything else posts msg under msgWhat[1] and returns false.
     */
    @Override
    protected boolean parseStatus(JSONObject jsonObject, int status, String msg, Handler h, int[] msgWhat) throws Exception {
        boolean isSuc = true;
        if (status != 0) {
            isSuc = false;
            HandlerUtils.sendMessage(h, msgWhat[1], msg);
        } else {
            isSuc = true;
        }
        return isSuc;
    }

    @Override
    protected boolean parseJson(JSONObject jsonObject, Handler h, int[] msgWhat) throws Exception {
        // Clearing comes before getJSONArray, so a reply without "list" throws with the bean
        // already emptied; an empty array leaves an empty list.
        NewSuYuanBean_jiJiaList.instance().clear();
        NewSuYuanBean_jiJiaList dataBean = NewSuYuanBean_jiJiaList.instance();
        ArrayList<NewSuYuanBean_jiJiaList.ListBean> dataBeanList = new ArrayList<>();
        JSONArray dataBeanJson = jsonObject.getJSONArray("list");
        for (int i = 0; i < dataBeanJson.length(); ++i) {
            JSONObject itemJson = dataBeanJson.getJSONObject(i);
            // Only unit_id and units_name are kept from each element, both as strings.
            String unit_id = JSONUtils.getString(itemJson, "unit_id");
            String units_name = JSONUtils.getString(itemJson, "units_name");
            NewSuYuanBean_jiJiaList.ListBean item = new NewSuYuanBean_jiJiaList.ListBean();
            item.setUnit_id(unit_id);
            item.setUnits_name(units_name);
            dataBeanList.add(item);
        }
        dataBean.setList(dataBeanList);
        return true;
    }


    @Override
    protected String call_fun_name() {
        return "get_sy_units_list";
    }
}
