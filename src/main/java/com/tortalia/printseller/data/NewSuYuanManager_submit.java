/*
 * Posts "add_sy_info" with six form fields taken in a fixed order from the caller's array, and
 * reports only success or failure. A reply status of 0 is accepted. -5 and every other status post
 * the server message under messageIds[1] and return false. parseJson returns true without reading
 * the reply body, so nothing is stored on success.
 */
package com.tortalia.printseller.data;

import android.os.Handler;

import com.tortalia.printseller.utils.HandlerUtils;

import okhttp3.FormBody;

import org.json.JSONObject;

public class NewSuYuanManager_submit extends BaseManager_httpPost {


    private static NewSuYuanManager_submit mNewSuYuanManager_submit;

    private NewSuYuanManager_submit() {
    }

    public static NewSuYuanManager_submit instance() {
        if (null == mNewSuYuanManager_submit) {
            synchronized (NewSuYuanManager_submit.class) {
                if (null == mNewSuYuanManager_submit) {
                    mNewSuYuanManager_submit = new NewSuYuanManager_submit();
                }
            }
        }

        return mNewSuYuanManager_submit;
    }


    @Override
    protected void call_fun_param(FormBody.Builder builder, String[] obj) {
        // obj needs at least six entries in the order uuid, purchase_png, detect_png,
        // product_list, purchase_date, supplier_id. Every value, the picture and list fields
        // included, arrives here as a string and is sent unchanged.
        builder.add("uuid", obj[0]);
        builder.add("purchase_png", obj[1]);
        builder.add("detect_png", obj[2]);
        builder.add("product_list", obj[3]);
        builder.add("purchase_date",obj[4]);
        builder.add("supplier_id",obj[5]);
//purchase_png 进货证明图片
//detect_png 检测证明图片
//product_list 商品列表
//purchase_date 进货时间
//supplier_id 供货商id
    }





    @Override
    protected boolean parseStatus(JSONObject jsonObject, int status, String msg, Handler handler, int[] messageIds) throws Exception {
        boolean flag = true;
        switch (status) {
            // -5 has its own case label, but its handling is identical to default.
            case -5:
                HandlerUtils.sendMessage(handler, messageIds[1], msg);
                flag = false;
                break;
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
        return "add_sy_info";
    }


}
