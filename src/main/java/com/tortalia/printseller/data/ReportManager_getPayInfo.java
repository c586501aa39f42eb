/*
 * Creates a payment order for a report task from a uuid, a task id and a pay type. It then stores
 * the returned payment details in the bean chosen by the response's pay_type: ReChargeBean_wx,
 * ReChargeBean_ali, ReChargeBean_nh or ReChargeBean_wx_mini. These are the same beans, and the
 * same static ReChargeActivity_doReCharge.mOnSelectPayType field, that ReChargeManager_getPayInfo
 * writes, so whichever of the two responds last decides their contents. instance() returns one
 * shared object.
 */
package com.tortalia.printseller.data;

import android.os.Handler;

import com.tortalia.printseller.activity.ReChargeActivity_doReCharge;
import com.tortalia.printseller.bean.ReChargeBean_ali;
import com.tortalia.printseller.bean.ReChargeBean_nh;
import com.tortalia.printseller.bean.ReChargeBean_wx;
import com.tortalia.printseller.bean.ReChargeBean_wx_mini;
import com.tortalia.printseller.utils.HandlerUtils;
import com.tortalia.printseller.utils.JSONUtils;

import okhttp3.FormBody;

import org.json.JSONObject;

public class ReportManager_getPayInfo extends  BaseManager_httpPost{


    private static ReportManager_getPayInfo mReportManager_getPayInfo;
    /**
     * Returns the lazily built single instance; the second null check inside the lock stops two
     * threads from each creating one.
     */
    public static ReportManager_getPayInfo instance() {
        if (mReportManager_getPayInfo == null) {
            synchronized (ReportManager_getPayInfo.class) {
                if (mReportManager_getPayInfo == null) {
                    mReportManager_getPayInfo = new ReportManager_getPayInfo();
                }
            }
        }
        return mReportManager_getPayInfo;
    }
    private ReportManager_getPayInfo() {

    }

    @Override
    protected void call_fun_param(FormBody.Builder builder,String[] params) {
        // params are positional: [0] uuid, [1] the task id returned by ReportManager_add, [2] pay
        // type.
        builder.add("uuid", params[0]);
        builder.add("task_id", params[1]);
        builder.add("pay_type", params[2]);
    }





    @Override
    protected String call_fun_name() {
        return "report_gen_pay_order";
    }

    @Override
    protected boolean parseStatus(JSONObject jsonObject, int status,String message,Handler handler,int[] msgWhat) throws Exception {
        // Status 0 continues to parsing; any other code returns false and posts the message under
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


        // The bean is picked from the pay_type in the response, not from the one sent in
        // params[2].
        String pay_type = JSONUtils.getString(jsonObject,"pay_type");
        // The activity field is set before the branches, so even an unmatched pay_type ends up
        // stored there.
        ReChargeActivity_doReCharge.mOnSelectPayType = pay_type;
        // Calling equals on the literal keeps a null pay_type from throwing; a null then matches
        // no branch.
        if("wx".equals(pay_type)){
            ReChargeBean_wx.instance().clear();
            ReChargeBean_wx reChargeBean_wx = ReChargeBean_wx.instance();

            String appId = JSONUtils.getString(jsonObject,"appId");
            String partnerId = JSONUtils.getString(jsonObject,"partnerId");
            String prepayId = JSONUtils.getString(jsonObject,"prepayId");
            // The response key "package" goes into packageValue, since package is a reserved word
            // in Java.
            String packageValue = JSONUtils.getString(jsonObject,"package");
            String nonceStr = JSONUtils.getString(jsonObject,"nonceStr");
            String timeStamp = JSONUtils.getString(jsonObject,"timeStamp");
            String paySign = JSONUtils.getString(jsonObject,"paySign");
            String order_id = JSONUtils.getString(jsonObject,"order_id");
            String serial_id = JSONUtils.getString(jsonObject,"serial_id");

            reChargeBean_wx.setAppId(appId);
            reChargeBean_wx.setNonceStr(nonceStr);
            reChargeBean_wx.setPackageValue(packageValue);
            reChargeBean_wx.setTimeStamp(timeStamp);
            reChargeBean_wx.setPrepayId(prepayId);
            reChargeBean_wx.setPartnerId(partnerId);
            reChargeBean_wx.setSign(paySign);
            reChargeBean_wx.setSerial_id(serial_id);
            reChargeBean_wx.setOrder_id(order_id);

        }else if("ali".equals(pay_type)){
            ReChargeBean_ali.instance().clear();
            ReChargeBean_ali reChargeBean_ali = ReChargeBean_ali.instance();
            String sign_order = JSONUtils.getString(jsonObject,"sign_order");
            String order_id = JSONUtils.getString(jsonObject,"order_id");
            String serial_id = JSONUtils.getString(jsonObject,"serial_id");

            reChargeBean_ali.setSign_order(sign_order);
            reChargeBean_ali.setSerial_id(serial_id);
            reChargeBean_ali.setOrder_id(order_id);

        }else if("nh_app".equals(pay_type)){
            ReChargeBean_nh.instance().clear();
            ReChargeBean_nh reChargeBean_nh = ReChargeBean_nh.instance();
            String token = JSONUtils.getString(jsonObject,"token");
            String order_id = JSONUtils.getString(jsonObject,"order_id");
            String serial_id = JSONUtils.getString(jsonObject,"serial_id");

            reChargeBean_nh.setToken(token);
            reChargeBean_nh.setSerial_id(serial_id);
            reChargeBean_nh.setOrder_id(order_id);

        }
        else if("wx_mini".equals(pay_type)){
            ReChargeBean_wx_mini reChargeBean_wx_mini = ReChargeBean_wx_mini.instance();
            String qr_id = JSONUtils.getString(jsonObject,"qr_id");
            String order_id = JSONUtils.getString(jsonObject,"order_id");
            String serial_id = JSONUtils.getString(jsonObject,"serial_id");

            reChargeBean_wx_mini.setQr_id(qr_id);
            reChargeBean_wx_mini.setSerial_id(serial_id);
            reChargeBean_wx_mini.setOrder_id(order_id);
        }
        // Returns true even when no branch matched, in which case no bean was changed.
        return true;
    }

}
