/*
 * Fetches the details of one order by its coreOrderId and stores them in the shared
 * EleAccBean_outterOrderInfo singleton. The class overrides the hooks of BaseManager_httpPost:
 * call_fun_param fills the form body, call_fun_name gives the endpoint path, parseStatus handles
 * the status code, and parseJson copies the "data" object into the bean. A non-zero status is sent
 * to the caller's handler with the server's msg, and no fields are copied from the body.
 */
package com.tortalia.printseller.data;

import android.os.Handler;

import com.tortalia.printseller.bean.EleAccBean_outterOrderInfo;
import com.tortalia.printseller.utils.HandlerUtils;
import com.tortalia.printseller.utils.JSONUtils;

import okhttp3.FormBody;

import org.json.JSONObject;

/*
获取账单详情
 */
public class EleManager_getOutterOrderInfo extends BaseManager_httpPost {
    /**
     * Holds the one shared instance, created lazily by instance().
     */
    private static EleManager_getOutterOrderInfo mEleManager_getOutterOrderInfo;

    private EleManager_getOutterOrderInfo() {
    }

    /**
     * Creates the instance on first use and returns the same object afterwards; the second null
     * check inside the class lock keeps two threads that both saw null from each building one.
     */
    public static EleManager_getOutterOrderInfo instance() {
        if (mEleManager_getOutterOrderInfo == null) {
            synchronized (EleManager_getOutterOrderInfo.class) {
                if (mEleManager_getOutterOrderInfo == null) {
                    mEleManager_getOutterOrderInfo = new EleManager_getOutterOrderInfo();
                }
            }
        }
        return mEleManager_getOutterOrderInfo;
    }

    @Override
    protected void call_fun_param(FormBody.Builder builder, String[] Param) {
        builder.add("uuid", Param[0]);
        builder.add("userApiName", Param[1]);
        builder.add("coreOrderId", Param[2]);
    }

    @Override
    protected String call_fun_name() {
        return "pay_api/outter/info";
    }

    @Override
    protected boolean parseStatus(JSONObject jsonObject, int status_code, String msg, Handler handler, int[] mMghParams) throws Exception {
        boolean bRes = true;

        switch (status_code) {
            case 0:
                //操作成功
                break;
            default:
                //失败
                bRes = false;
                HandlerUtils.sendMessage(handler, mMghParams[1], msg);
                break;
        }

        return bRes;
    }

    @Override
    protected boolean parseJson(JSONObject jsonObject, Handler handler, int[] mMghParams) throws Exception {
        // Clearing first means no value from a previous order survives in the bean, though a throw
        // at the next lines leaves it empty rather than half-filled with old data.
        EleAccBean_outterOrderInfo.instance().clear();
        EleAccBean_outterOrderInfo eleAccBean_outterOrderInfo = EleAccBean_outterOrderInfo.instance();
        // The response keeps the order fields in a nested "data" object, not at the top level.
        JSONObject data = jsonObject.getJSONObject("data");
        eleAccBean_outterOrderInfo.setCoreOrderId(JSONUtils.getString(data, "coreOrderId"));
        eleAccBean_outterOrderInfo.setState(JSONUtils.getString(data, "state"));
        eleAccBean_outterOrderInfo.setDate(JSONUtils.getString(data, "date"));
        eleAccBean_outterOrderInfo.setMoney(JSONUtils.getString(data, "money"));
        eleAccBean_outterOrderInfo.setAccount(JSONUtils.getString(data, "account"));
        eleAccBean_outterOrderInfo.setCardMark(JSONUtils.getString(data, "cardMark"));
        eleAccBean_outterOrderInfo.setErrMsg(JSONUtils.getString(data, "errMsg"));
        eleAccBean_outterOrderInfo.setBalance(JSONUtils.getString(data, "balance"));
        eleAccBean_outterOrderInfo.setArrivedTime(JSONUtils.getString(data, "arrivedTime"));

        return true;
    }
}
