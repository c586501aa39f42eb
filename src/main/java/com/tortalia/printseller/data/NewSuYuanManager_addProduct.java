/*
 * Submits a new product to the remote function "add_sy_product". uuid, sales unit, supplier id,
 * name, alias and product image are sent as six positional form fields, and only the status of the
 * reply is used.
 */
package com.tortalia.printseller.data;

import android.os.Handler;

import com.tortalia.printseller.utils.HandlerUtils;

import okhttp3.FormBody;

import org.json.JSONObject;

public class NewSuYuanManager_addProduct extends BaseManager_httpPost {

    private static NewSuYuanManager_addProduct mNewSuYuanManager_addProduct;

    private NewSuYuanManager_addProduct() {
    }

    public static NewSuYuanManager_addProduct instance() {
        if (mNewSuYuanManager_addProduct == null) {
            synchronized (NewSuYuanManager_addProduct.class) {
                if (mNewSuYuanManager_addProduct == null) {
                    mNewSuYuanManager_addProduct = new NewSuYuanManager_addProduct();
                }
            }
        }
        return mNewSuYuanManager_addProduct;
    }

    @Override
    protected void call_fun_param(FormBody.Builder builder, String[] params) {
        // params needs at least six entries, and callers must put the sales unit at params[1]
        // before the supplier id at params[2].
        builder.add("uuid", params[0]);
        builder.add("sales_unit", params[1]);
        builder.add("supplier_id", params[2]);
        builder.add("name", params[3]);
        builder.add("alias", params[4]);
        builder.add("product_png", params[5]);
    }

    /**
     * Only status 0 succeeds. -5 is listed on its own but is handled exactly like any other
     * non-zero value: msg is posted to h as msgWhat[1] and false is returned.
     */
    @Override
    protected boolean parseStatus(JSONObject jsonObject, int status, String msg, Handler h, int[] msgWhat) throws Exception {
        switch (status) {
            case -5:
                HandlerUtils.sendMessage(h, msgWhat[1], msg);
                return false;
            case 0:
                return true;
        }

        HandlerUtils.sendMessage(h, msgWhat[1], msg);
        return false;
    }

    /**
     * Nothing from the reply body is kept.
     */
    @Override
    protected boolean parseJson(JSONObject jsonObject, Handler h, int[] msgWhat) throws Exception {
        return true;
    }


    @Override
    protected String call_fun_name() {
        return "add_sy_product";
    }
}
