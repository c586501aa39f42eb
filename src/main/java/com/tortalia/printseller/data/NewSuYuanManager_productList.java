/*
 * Builds and parses the "get_sy_product_list" post by overriding the hooks of
 * BaseManager_httpPost, and hands out one lazily created shared instance. call_fun_param copies
 * three caller strings into form fields. parseStatus accepts only status 0. parseJson rebuilds the
 * product rows held by the NewSuYuanBean_prodcutList singleton, so readers of that bean see the
 * rows from the latest successful reply.
 */
package com.tortalia.printseller.data;

import android.os.Handler;

import com.tortalia.printseller.bean.NewSuYuanBean_prodcutList;
import com.tortalia.printseller.utils.HandlerUtils;
import com.tortalia.printseller.utils.JSONUtils;

import java.util.ArrayList;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewSuYuanManager_productList extends BaseManager_httpPost {


    private static NewSuYuanManager_productList mNewSuYuanManager_productList;

    private NewSuYuanManager_productList() {
    }

    /**
     * Double-checked locking. The outer null test skips the lock once the instance exists. The
     * inner test stops two threads that both saw null from each creating one.
     */
    public static NewSuYuanManager_productList instance() {
        if (null == mNewSuYuanManager_productList) {
            synchronized (NewSuYuanManager_productList.class) {
                if (null == mNewSuYuanManager_productList) {
                    mNewSuYuanManager_productList = new NewSuYuanManager_productList();
                }
            }
        }

        return mNewSuYuanManager_productList;
    }


    @Override
    protected void call_fun_param(FormBody.Builder builder, String[] obj) {
        // obj must hold at least three entries in the order uuid, supplier_id, keys. A shorter
        // array throws ArrayIndexOutOfBoundsException while the form is being built.
        builder.add("uuid", obj[0]);
        builder.add("supplier_id", obj[1]);
        builder.add("keys", obj[2]);
    }


    @Override
    protected boolean parseStatus(JSONObject jsonObject, int status, String msg, Handler handler, int[] messageIds)
            throws Exception {
        boolean flag = true;
        // Only status 0 passes. Any other value, for example -1, sends msg to the handler under
        // messageIds[1] and returns false, so messageIds needs at least two entries.
        switch (status) {
            case 0:
                break;
            default:
                HandlerUtils.sendMessage(handler, messageIds[1], msg);
                flag = false;
                break;

        }

        return flag;
    }

    @Override
    protected boolean parseJson(JSONObject jsonObject, Handler handler, int[] messageIds) throws Exception {
        NewSuYuanBean_prodcutList.instance().clear();
        NewSuYuanBean_prodcutList instance = NewSuYuanBean_prodcutList.instance();

        ArrayList<NewSuYuanBean_prodcutList.ListBean> list = new ArrayList<>();
        // With org.json, getJSONArray throws JSONException when the reply has no "list" key. By
        // then the shared bean has already been cleared.
        JSONArray list1 = jsonObject.getJSONArray("list");
        // Each array element becomes one ListBean with six string fields, kept in server order. A
        // reply with three elements yields a list of size three; an empty array yields an empty
        // list.
        for (int i = 0; i < list1.length(); i++) {
            JSONObject c = list1.getJSONObject(i);
            String name = JSONUtils.getString(c, "name");
            String sales_unit = JSONUtils.getString(c, "sales_unit");
            String alias = JSONUtils.getString(c, "alias");
            String product_png = JSONUtils.getString(c, "product_png");
            String productID = JSONUtils.getString(c, "productID");
            String unitsID = JSONUtils.getString(c, "unitsID");


            NewSuYuanBean_prodcutList.ListBean listBean = new NewSuYuanBean_prodcutList.ListBean();
            listBean.setSales_unit(sales_unit);
            listBean.setAlias(alias);
            listBean.setProduct_png(product_png);
            listBean.setProductID(productID);
            listBean.setUnitsID(unitsID);
            listBean.setName(name);
            list.add(listBean);
        }
        // The list is stored only after the loop ends. An element that throws mid-loop leaves the
        // bean as clear() left it.
        instance.setList(list);
        return true;

    }

    @Override
    protected String call_fun_name() {
        return "get_sy_product_list";
    }


}
