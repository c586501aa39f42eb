/*
 * Asks the server which payment methods are supported for a uuid and stores them in the shared
 * ReCharge2Bean_supportPaymentMethod. The overrides give BaseManager_httpPost three things: the
 * single form field, the endpoint path, and the response handling. A status check reports any
 * non-zero status through the handler, and a parser rebuilds the bean's PayType list from the
 * response's data array. instance() hands out one shared object.
 */
package com.tortalia.printseller.data;

import android.os.Handler;

import com.tortalia.printseller.bean.ReCharge2Bean_supportPaymentMethod;
import com.tortalia.printseller.utils.HandlerUtils;
import com.tortalia.printseller.utils.JSONUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReCharge2Manager_supportPaymentMethod extends  BaseManager_httpPost{


    private static ReCharge2Manager_supportPaymentMethod mReCharge2Manager_supportPaymentMethod;
    /**
     * Creates the single instance on first use. The lock is taken only while the field is still
     * null, and the inner null check stops two threads that both passed the outer check from each
     * building an instance.
     */
    public static ReCharge2Manager_supportPaymentMethod instance() {
        if (mReCharge2Manager_supportPaymentMethod == null) {
            synchronized (ReCharge2Manager_supportPaymentMethod.class) {
                if (mReCharge2Manager_supportPaymentMethod == null) {
                    mReCharge2Manager_supportPaymentMethod = new ReCharge2Manager_supportPaymentMethod();
                }
            }
        }
        return mReCharge2Manager_supportPaymentMethod;
    }
    private ReCharge2Manager_supportPaymentMethod() {

    }

    @Override
    protected void call_fun_param(FormBody.Builder builder,String[] params) {
        // params[0] is the uuid; an empty params array throws ArrayIndexOutOfBoundsException here.
        builder.add("uuid", params[0]);
    }





    @Override
    protected String call_fun_name() {
        return "pay_api/pay/supportpaymentmethod";
    }

    @Override
    protected boolean parseStatus(JSONObject jsonObject, int status,String message,Handler handler,int[] msgWhat) throws Exception {
        boolean ok = true;
        switch (status) {
            case 0: {
                break;
            }
            default: {
                ok = false;
                HandlerUtils.sendMessage(handler, msgWhat[1], message);
                break;
            }
        }
        return ok;
    }

    @Override
    protected boolean parseJson(JSONObject jsonObject,Handler handler,int[] msgWhat) throws Exception {
        // The shared bean is cleared before anything is read, and the new list is handed to it
        // only after every element has been parsed.
        ReCharge2Bean_supportPaymentMethod.instance().clear();
        ReCharge2Bean_supportPaymentMethod reCharge2Bean_supportPaymentMethod = ReCharge2Bean_supportPaymentMethod.instance();
        List<ReCharge2Bean_supportPaymentMethod.PayType> payTypes = new ArrayList<>();


        // getJSONArray throws JSONException when "data" is missing or is not an array, and that
        // exception leaves the method before setList runs.
        JSONArray jsonArray = jsonObject.getJSONArray("data");

        for(int i=0;i<jsonArray.length();i++){
            JSONObject object = jsonArray.getJSONObject(i);

            ReCharge2Bean_supportPaymentMethod.PayType payType = new ReCharge2Bean_supportPaymentMethod.PayType();
            payType.setApiName(JSONUtils.getString(object,"apiName"));
            payType.setFee(JSONUtils.getString(object,"fee"));
            payType.setFeeDesc(JSONUtils.getString(object,"feeDesc"));
            payType.setName(JSONUtils.getString(object,"name"));
            payType.setRecommend(JSONUtils.getString(object,"recommend"));
            payTypes.add(payType);
        }


        reCharge2Bean_supportPaymentMethod.setList(payTypes);

        return true;
    }

}
