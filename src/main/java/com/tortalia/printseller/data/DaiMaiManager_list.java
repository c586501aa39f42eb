/*
 * Fetches the dm record list with only the uuid as a form field, then rebuilds the shared
 * DaiMaiBean_list from the reply's list array. Status checking, parsing and the call name are
 * overrides of BaseManager_httpPost; parseJson builds one ListBean per array element and hands the
 * new ArrayList to the bean, so readers of the bean see the latest reply.
 */
package com.tortalia.printseller.data;

import android.os.Handler;

import com.tortalia.printseller.bean.DaiMaiBean_list;
import com.tortalia.printseller.utils.HandlerUtils;
import com.tortalia.printseller.utils.JSONUtils;

import java.util.ArrayList;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class DaiMaiManager_list extends BaseManager_httpPost {

    private static DaiMaiManager_list mDaiMaiManager_list;


    private DaiMaiManager_list(){
    }

    public static DaiMaiManager_list instance() {
        if (null == mDaiMaiManager_list) {
            synchronized (DaiMaiManager_list.class) {
                if (null == mDaiMaiManager_list) {
                    mDaiMaiManager_list = new DaiMaiManager_list();
                }
            }
        }
        return mDaiMaiManager_list;
    }

    @Override
    protected void call_fun_param(FormBody.Builder fb, String[] params) {
        fb.add("uuid", params[0]);
    }

    @Override
    protected boolean parseStatus(JSONObject jobj, int status_code, String msg, Handler h, int[] what) throws Exception {
        boolean is_success = true;
        // Status 0 is the only success; for any other value the server's msg goes to the handler
        // under what[1] and false is returned.
        if (status_code != 0) {
            HandlerUtils.sendMessage(h, what[1], msg);
            is_success = false;
        }
        return is_success;
    }

    @Override
    protected boolean parseJson(JSONObject jobj, Handler h, int[] what) throws Exception {
        // Clearing first and then setting a freshly built list keeps entries from two replies from
        // mixing; if "list" is missing, getJSONArray throws before setList runs, leaving the bean
        // as clear() left it.
        DaiMaiBean_list.instance().clear();
        final DaiMaiBean_list data = DaiMaiBean_list.instance();
        ArrayList<DaiMaiBean_list.ListBean> list = new ArrayList<>();
        JSONArray listArray = jobj.getJSONArray("list");
        // An empty array still reaches setList, with an empty ArrayList.
        for (int j = 0; j < listArray.length(); ++j) {
            JSONObject itemJson = listArray.getJSONObject(j);
            String dm_fm_id = JSONUtils.getString(itemJson, "dm_fm_id");
            String dm_fm_name = JSONUtils.getString(itemJson, "dm_fm_name");
            String fm_ph = JSONUtils.getString(itemJson, "fm_ph");
            String fm_idnum = JSONUtils.getString(itemJson, "fm_idnum");
            String fm_addr = JSONUtils.getString(itemJson, "fm_addr");
            String fm_bb_name = JSONUtils.getString(itemJson, "fm_bb_name");
            String fm_bb_card = JSONUtils.getString(itemJson, "fm_bb_card");
            String fm_bb_bn = JSONUtils.getString(itemJson, "fm_bb_bn");
            String state = JSONUtils.getString(itemJson, "state");
            String qy_id = JSONUtils.getString(itemJson, "qy_id");
            String qy_name = JSONUtils.getString(itemJson, "qy_name");

            // The reply's dm_fm_name is stored through setDm_fm_name, while addDM and modDM send
            // the name under fm_name.
            DaiMaiBean_list.ListBean item = new DaiMaiBean_list.ListBean();
            item.setDm_fm_id(dm_fm_id);
            item.setDm_fm_name(dm_fm_name);
            item.setFm_ph(fm_ph);
            item.setFm_idnum(fm_idnum);
            item.setFm_addr(fm_addr);
            item.setFm_bb_name(fm_bb_name);
            item.setFm_bb_card(fm_bb_card);
            item.setFm_bb_bn(fm_bb_bn);
            item.setState(state);
            item.setQy_id(qy_id);
            item.setQy_name(qy_name);

            list.add(item);
        }
        data.setList(list);
        return true;
    }


    @Override
    protected String call_fun_name() {
        return "dai_mai_list";
    }

}
