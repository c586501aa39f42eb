/*
 * Fetches the qy options, as id and name pairs, with only the uuid as a form field and rebuilds
 * the shared DaiMaiBean_qyList from the reply's list array. A nonzero status sends msg to the
 * handler under what[1]; otherwise parseJson maps each array element to a ListBean.
 */
package com.tortalia.printseller.data;

import android.os.Handler;

import com.tortalia.printseller.bean.DaiMaiBean_qyList;
import com.tortalia.printseller.utils.HandlerUtils;
import com.tortalia.printseller.utils.JSONUtils;

import java.util.ArrayList;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class DaiMaiManager_qyList extends BaseManager_httpPost {

    private static DaiMaiManager_qyList mDaiMaiManager_qyList;


    private DaiMaiManager_qyList(){
    }

    public static DaiMaiManager_qyList instance() {
        if (null == mDaiMaiManager_qyList) {
            synchronized (DaiMaiManager_qyList.class) {
                if (null == mDaiMaiManager_qyList) {
                    mDaiMaiManager_qyList = new DaiMaiManager_qyList();
                }
            }
        }
        return mDaiMaiManager_qyList;
    }

    @Override
    protected void call_fun_param(FormBody.Builder fb, String[] params) {
        fb.add("uuid", params[0]);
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
        // clear() runs before parsing; if getJSONArray throws because "list" is absent or not an
        // array, setList is never reached.
        DaiMaiBean_qyList.instance().clear();
        final DaiMaiBean_qyList data = DaiMaiBean_qyList.instance();
        ArrayList<DaiMaiBean_qyList.ListBean> list = new ArrayList<>();
        JSONArray listArray = jobj.getJSONArray("list");
        for (int j = 0; j < listArray.length(); ++j) {
            JSONObject itemJson = listArray.getJSONObject(j);
            // Only id and name are read and any other keys in an element are ignored; an element
            // with id "3" and name "A" becomes a ListBean holding those two strings.
            String id = JSONUtils.getString(itemJson, "id");
            String name = JSONUtils.getString(itemJson, "name");

            DaiMaiBean_qyList.ListBean item = new DaiMaiBean_qyList.ListBean();
            item.setId(id);
            item.setName(name);


            list.add(item);
        }
        data.setList(list);
        return true;
    }


    @Override
    protected String call_fun_name() {
        // The same uuid-only form is sent as for dai_mai_list; only this name and the parser
        // differ.
        return "dai_mai_qy_list";
    }

}
