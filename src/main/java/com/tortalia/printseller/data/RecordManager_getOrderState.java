/*
 * Queries the state of one order by uuid, order id and time, and copies the response's top-level
 * fields into the shared RecordBean_getOrderState. BaseManager_httpPost is given the form fields,
 * the endpoint name, a status check that reports non-zero codes through the handler, and the
 * parser. Every value, money and balance included, is stored as a string. instance() returns one
 * shared object.
 */
package com.tortalia.printseller.data;

import android.os.Handler;

import com.tortalia.printseller.bean.RecordBean_getOrderState;
import com.tortalia.printseller.utils.HandlerUtils;
import com.tortalia.printseller.utils.JSONUtils;

import okhttp3.FormBody;

import org.json.JSONObject;

public class RecordManager_getOrderState extends BaseManager_httpPost {

    private static RecordManager_getOrderState mRecordManager_getOrderState;
    /**
     * Builds the single instance on first call; the lock is taken only while the field is null.
     */
    public static RecordManager_getOrderState instance() {
        if (mRecordManager_getOrderState == null) {
            synchronized (RecordManager_getOrderState.class) {
                if (mRecordManager_getOrderState == null) {
                    mRecordManager_getOrderState = new RecordManager_getOrderState();
                }
            }
        }
        return mRecordManager_getOrderState;
    }
    private RecordManager_getOrderState() {

    }


    @Override
    protected void call_fun_param(FormBody.Builder builder,String[] params) {
        // params are positional: [0] uuid, [1] order id, [2] time. Each is sent under the server's
        // own field name.
        builder.add("uuid", params[0]);
        builder.add("aOrderId", params[1]);
        builder.add("aTime", params[2]);
    }





    @Override
    protected String call_fun_name() {
        return "getOrderState";
    }

    @Override
    protected boolean parseStatus(JSONObject jsonObject, int status,String message,Handler handler,int[] msgWhat) throws Exception {
        // Status 0 is success; any other code returns false and posts the message under
        // msgWhat[1].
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

        // The shared bean is cleared before the new values are read, so it does not mix values
        // from two responses.
        RecordBean_getOrderState.instance().clear();
        RecordBean_getOrderState orderState = RecordBean_getOrderState.instance();

        // All fields are read from the top level of the response, not from a nested object.
        String order_id = JSONUtils.getString(jsonObject,"order_id");
        String date = JSONUtils.getString(jsonObject,"date");
        // Keys are read exactly as spelled, state_tittle included, and must match the key names in
        // the response.
        String state_tittle = JSONUtils.getString(jsonObject,"state_tittle");
        String state_img = JSONUtils.getString(jsonObject,"state_img");
        String state_desc = JSONUtils.getString(jsonObject,"state_desc");
        String type = JSONUtils.getString(jsonObject,"type");
        String bank_card = JSONUtils.getString(jsonObject,"bank_card");
        String money = JSONUtils.getString(jsonObject,"money");
        String balance = JSONUtils.getString(jsonObject,"balance");
        String red_package = JSONUtils.getString(jsonObject,"red_package");
        String fee = JSONUtils.getString(jsonObject,"fee");


        // The setters run in a different order from the reads, but each one takes the value read
        // under its own key.
        orderState.setOrder_id(order_id);
        orderState.setDate(date);
        orderState.setState_desc(state_desc);
        orderState.setState_img(state_img);
        orderState.setState_tittle(state_tittle);
        orderState.setType(type);
        orderState.setBank_card(bank_card);
        orderState.setMoney(money);
        orderState.setBalance(balance);
        orderState.setRed_package(red_package);
        orderState.setFee(fee);

        return true;
    }

}
