/*
 * Loads the supplier list. call_fun_param sends uuid and a keys value to the remote function
 * "get_sy_supplier_list", and parseStatus reports any non-zero status to the handler. parseJson
 * replaces the contents of the shared NewSuYuanBean_GYSList singleton with one ListBean per
 * element of the reply's "list" array. The private constructor leaves instance() as the only way
 * to obtain the manager.
 */
package com.tortalia.printseller.data;

import android.os.Handler;

import com.tortalia.printseller.bean.NewSuYuanBean_GYSList;
import com.tortalia.printseller.utils.HandlerUtils;
import com.tortalia.printseller.utils.JSONUtils;

import java.util.ArrayList;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewSuYuanManager_GYSList extends BaseManager_httpPost {

    private static NewSuYuanManager_GYSList mNewSuYuanManager_GYSList;

    private NewSuYuanManager_GYSList() {
    }

    /**
     * Double-checked lazy creation; the second null test inside the lock stops two racing callers
     * from building two instances.
     */
    public static NewSuYuanManager_GYSList instance() {
        if (mNewSuYuanManager_GYSList == null) {
            synchronized (NewSuYuanManager_GYSList.class) {
                if (mNewSuYuanManager_GYSList == null) {
                    mNewSuYuanManager_GYSList = new NewSuYuanManager_GYSList();
                }
            }
        }
        return mNewSuYuanManager_GYSList;
    }

    @Override
    protected void call_fun_param(FormBody.Builder builder, String[] params) {
        // params needs at least two entries: params[0] is uuid, params[1] is keys.
        builder.add("uuid", params[0]);
        builder.add("keys", params[1]);
    }

    /**
     * 0 returns true; any other status sends msg with what = msgWhat[1] and returns false.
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
        // Cleared before parsing, so if "list" is missing and getJSONArray throws, the bean is
        // left empty rather than holding the previous suppliers.
        NewSuYuanBean_GYSList.instance().clear();
        NewSuYuanBean_GYSList dataBean = NewSuYuanBean_GYSList.instance();
        ArrayList<NewSuYuanBean_GYSList.ListBean> dataBeanList = new ArrayList<>();
        JSONArray dataBeanJson = jsonObject.getJSONArray("list");
        for (int i = 0; i < dataBeanJson.length(); ++i) {
            JSONObject itemJson = dataBeanJson.getJSONObject(i);
            // All eight item fields are read as strings, including supplierID and license_png. The
            // list keeps the array's order, so element 0 becomes the first ListBean.
            String phone = JSONUtils.getString(itemJson, "phone");
            String principal = JSONUtils.getString(itemJson, "principal");
            String local = JSONUtils.getString(itemJson, "local");
            String license_png = JSONUtils.getString(itemJson, "license_png");
            String main_product = JSONUtils.getString(itemJson, "main_product");
            String supplierID = JSONUtils.getString(itemJson, "supplierID");
            String name = JSONUtils.getString(itemJson, "name");
            String auth = JSONUtils.getString(itemJson, "auth");
            NewSuYuanBean_GYSList.ListBean item = new NewSuYuanBean_GYSList.ListBean();
            item.setPhone(phone);
            item.setPrincipal(principal);
            item.setLocal(local);
            item.setLicense_png(license_png);
            item.setMain_product(main_product);
            item.setSupplierID(supplierID);
            item.setName(name);
            item.setAuth(auth);
            dataBeanList.add(item);
        }
        // The new list is attached only after every element is parsed; an empty "list" array
        // yields an empty list.
        dataBean.setList(dataBeanList);
        return true;
    }


    @Override
    protected String call_fun_name() {
        return "get_sy_supplier_list";
    }
}
