/*
 * Posts "change_unpay_order_price" with five caller strings identifying an order line and its new
 * price and head count. Status 0 counts as success. Any other status posts msg under messageIds[1]
 * and returns false. parseJson ignores the reply body, so callers learn only the outcome.
 */
package com.tortalia.printseller.data;

import android.os.Handler;

import com.tortalia.printseller.utils.HandlerUtils;

import okhttp3.FormBody;

import org.json.JSONObject;

public class PrintManager_changeUnit extends BaseManager_httpPost {


    private static PrintManager_changeUnit mPrintManager_changeUnit;

    private PrintManager_changeUnit() {
    }

    public static PrintManager_changeUnit instance() {
        if (null == mPrintManager_changeUnit) {
            synchronized (PrintManager_changeUnit.class) {
                if (null == mPrintManager_changeUnit) {
                    mPrintManager_changeUnit = new PrintManager_changeUnit();
                }
            }
        }

        return mPrintManager_changeUnit;
    }


    @Override
    protected void call_fun_param(FormBody.Builder builder, String[] obj) {
        // obj needs at least five entries in this exact order. price and headNum are sent as the
        // caller's strings with no number parsing or formatting here.
        builder.add("uuid", obj[0]);
        builder.add("orderId", obj[1]);//订单ID
        builder.add("queueId", obj[2]);//订单明细ID
        builder.add("price", obj[3]);//修改之后单价
        builder.add("headNum", obj[4]);//头数
    }


    @Override
    protected boolean parseStatus(JSONObject jsonObject, int status, String msg, Handler handler, int[] messageIds)
            throws Exception {
        boolean flag = true;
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
        return true;
    }

    @Override
    protected String call_fun_name() {
        return "change_unpay_order_price";
    }


}
