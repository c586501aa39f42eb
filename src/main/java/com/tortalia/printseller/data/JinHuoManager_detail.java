/*
 * Fetches one stock order's detail, by check time and serial number, into the JinHuoBean_detail
 * singleton. parseJson takes the first element of the response's "list", copies its eight header
 * fields onto the bean, and then turns that element's nested "list" into ListBeans of twelve
 * fields each. parseStatus reports status -5 under mArrWhat[2] and any other nonzero status under
 * mArrWhat[1].
 */
package com.tortalia.printseller.data;

import android.os.Handler;

import com.tortalia.printseller.bean.JinHuoBean_detail;
import com.tortalia.printseller.utils.HandlerUtils;
import com.tortalia.printseller.utils.JSONUtils;

import java.util.ArrayList;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class JinHuoManager_detail extends BaseManager_httpPost {

    private static JinHuoManager_detail mJinHuoManager_detail;

    /**
     * The second null check inside the lock stops a thread that waited on it from replacing an
     * instance already built.
     */
    public static JinHuoManager_detail instance() {
        if (mJinHuoManager_detail == null) {
            synchronized (JinHuoManager_detail.class) {
                if (mJinHuoManager_detail == null) {
                    mJinHuoManager_detail = new JinHuoManager_detail();
                }
            }
        }
        return mJinHuoManager_detail;
    }

    @Override
    protected void call_fun_param(FormBody.Builder formBody, String[] params) {
        // params needs uuid, checkTime and serialNum at indexes 0 to 2.
        formBody.add("uuid", params[0]);
        formBody.add("checkTime", params[1]);
        formBody.add("serialNum", params[2]);
    }

    @Override
    protected boolean parseStatus(JSONObject jsonObject, int status, String msg, Handler mHandler, int[] mArrWhat) throws Exception {

        switch (status) {
            // Status -5 gets its own what code, mArrWhat[2], so mArrWhat must have at least three
            // entries for this path.
            case -5:
                HandlerUtils.sendMessage(mHandler, mArrWhat[2], msg);
                return false;

            case 0:
                return true;

            default:
                HandlerUtils.sendMessage(mHandler, mArrWhat[1], msg);
                return false;
        }
    }

    @Override
    protected boolean parseJson(JSONObject jsonObject, Handler mHandler, int[] mArrWhat) throws Exception {
        // clear() runs before any lookup. A response missing "list" throws JSONException and
        // leaves the bean cleared.
        JinHuoBean_detail.instance().clear();

        JinHuoBean_detail jinHuoBean_detail = JinHuoBean_detail.instance();
        // If the outer array is empty, getJSONObject(0) throws JSONException, and no header field
        // is set.
        JSONArray jsonArray = jsonObject.getJSONArray("list");
        // 只解析第一条进货单
        JSONObject jsonObject2 = jsonArray.getJSONObject(0);

        String stockOrderNum = JSONUtils.getString(jsonObject2, "stockOrderNum");
        String supplierID = JSONUtils.getString(jsonObject2, "supplierID");
        String supplierName = JSONUtils.getString(jsonObject2, "supplierName");
        String stockMoney = JSONUtils.getString(jsonObject2, "stockMoney");
        String stockWeight = JSONUtils.getString(jsonObject2, "stockWeight");
        String stockTime = JSONUtils.getString(jsonObject2, "stockTime");
        String staffCode = JSONUtils.getString(jsonObject2, "staffCode");
        String staffName = JSONUtils.getString(jsonObject2, "staffName");

        // Header values are set before the nested array is parsed. A failure in the inner loop
        // leaves the new header in place without a replaced line list.
        jinHuoBean_detail.setStockOrderNum(stockOrderNum);
        jinHuoBean_detail.setSupplierID(supplierID);
        jinHuoBean_detail.setSupplierName(supplierName);
        jinHuoBean_detail.setStockMoney(stockMoney);
        jinHuoBean_detail.setStockWeight(stockWeight);
        jinHuoBean_detail.setStockTime(stockTime);
        jinHuoBean_detail.setStaffCode(staffCode);
        jinHuoBean_detail.setStaffName(staffName);

        ArrayList<JinHuoBean_detail.ListBean> list = new ArrayList<>();
        // The nested "list" belongs to the first order. getJSONArray throws if that order has
        // none.
        JSONArray jsonArray2 = jsonObject2.getJSONArray("list");
        for (int j = 0; j < jsonArray2.length(); j++) {
            JSONObject jsonObject3 = jsonArray2.getJSONObject(j);
            JinHuoBean_detail.ListBean listBean = new JinHuoBean_detail.ListBean();

            // Every field is read as a string. gross, tare and netWeight are each taken from the
            // response, and netWeight is not computed from gross and tare.
            String weightNo = JSONUtils.getString(jsonObject3, "weightNo");
            String productName = JSONUtils.getString(jsonObject3, "productName");
            String proStatus = JSONUtils.getString(jsonObject3, "proStatus");
            String range = JSONUtils.getString(jsonObject3, "range");
            String gross = JSONUtils.getString(jsonObject3, "gross");
            String tare = JSONUtils.getString(jsonObject3, "tare");
            String netWeight = JSONUtils.getString(jsonObject3, "netWeight");
            String price = JSONUtils.getString(jsonObject3, "price");
            String count = JSONUtils.getString(jsonObject3, "count");
            String water = JSONUtils.getString(jsonObject3, "water");
            String subtotal = JSONUtils.getString(jsonObject3, "subtotal");
            String weightType = JSONUtils.getString(jsonObject3, "weightType");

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

        // The line list is assigned only after every nested element has parsed.
        jinHuoBean_detail.setList(list);

        return true;
    }

    @Override
    protected String call_fun_name() {
        return "reqStockDetailList";
    }
}
