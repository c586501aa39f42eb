/*
 * Requests "reqInventoryDetailData" for one check time and serial number. It rebuilds the
 * PanDianBean_detail singleton's list from the reply's "list" array, with one ListBean of twelve
 * string fields per element. parseStatus splits failures two ways: status -5 posts msg under
 * messageIds[2], while other non-zero statuses use messageIds[1]. Callers must therefore pass at
 * least three message ids, and can tell the -5 case apart.
 */
package com.tortalia.printseller.data;

import android.os.Handler;

import com.tortalia.printseller.bean.PanDianBean_detail;
import com.tortalia.printseller.utils.HandlerUtils;
import com.tortalia.printseller.utils.JSONUtils;

import java.util.ArrayList;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class PanDianManager_detail extends BaseManager_httpPost {

    private static PanDianManager_detail mPanDianManager_detail;

    public static PanDianManager_detail instance() {
        if (null == mPanDianManager_detail) {
            synchronized (PanDianManager_detail.class) {
                if (null == mPanDianManager_detail) {
                    mPanDianManager_detail = new PanDianManager_detail();
                }
            }
        }

        return mPanDianManager_detail;
    }

    @Override
    protected void call_fun_param(FormBody.Builder builder, String[] obj) {
        // obj holds uuid, checkTime and serialNum in that order. checkType is always sent as "0",
        // whatever the caller passes.
        builder.add("uuid", obj[0]);
        builder.add("checkTime", obj[1]);
        builder.add("serialNum", obj[2]);
        builder.add("checkType", "0");
    }

    @Override
    protected boolean parseStatus(JSONObject jsonObject, int status, String msg, Handler handler, int[] messageIds)
            throws Exception {
        boolean flag = true;
        switch (status) {
            case 0:
                break;

            // -5 gets its own message id so the handler can react to it separately. For example,
            // status 3 sends to messageIds[1], while status -5 sends to messageIds[2].
            case -5:
                HandlerUtils.sendMessage(handler, messageIds[2], msg);
                flag = false;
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
        // The shared bean is cleared before the reply is read. A missing "list" key then throws
        // JSONException and leaves it cleared.
        PanDianBean_detail.instance().clear();
        PanDianBean_detail instance = PanDianBean_detail.instance();

        ArrayList<PanDianBean_detail.ListBean> list = new ArrayList<>();
        JSONArray list1 = jsonObject.getJSONArray("list");
        // Weights, price, count and subtotal are kept as the strings JSONUtils.getString returns;
        // no arithmetic or number parsing happens here. Rows keep server order, so an array of
        // five elements yields five ListBeans.
        for (int i = 0; i < list1.length(); i++) {
            JSONObject j = list1.getJSONObject(i);
            PanDianBean_detail.ListBean listBean = new PanDianBean_detail.ListBean();
            String weightNo = JSONUtils.getString(j, "weightNo");
            String productName = JSONUtils.getString(j, "productName");
            String proStatus = JSONUtils.getString(j, "proStatus");
            String range = JSONUtils.getString(j, "range");
            String gross = JSONUtils.getString(j, "gross");
            String tare = JSONUtils.getString(j, "tare");
            String netWeight = JSONUtils.getString(j, "netWeight");
            String price = JSONUtils.getString(j, "price");
            String count = JSONUtils.getString(j, "count");
            String water = JSONUtils.getString(j, "water");
            String subtotal = JSONUtils.getString(j, "subtotal");
            String weightType = JSONUtils.getString(j, "weightType");

            listBean.setWeightNo(weightNo);
            listBean.setProductName(productName);
            listBean.setProStatus(proStatus);
            listBean.setRange(range);
            listBean.setGross(gross);
            listBean.setTare(tare);
            listBean.setNetWeight(netWeight);
            listBean.setPrice(price);
            listBean.setCount(count);
            listBean.setWater(water);
            listBean.setSubtotal(subtotal);
            listBean.setWeightType(weightType);
            list.add(listBean);
        }
        // The new list replaces the bean's list only after every element has been read.
        instance.setList(list);
        return true;
    }

    @Override
    protected String call_fun_name() {
        return "reqInventoryDetailData";
    }


}
