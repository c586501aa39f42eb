/*
 * Asks the server what a withdrawal of a given amount from a card would cost, and stores the
 * answer in the shared EleAccBean_withdraw_getFee singleton. The form carries the amount as a
 * string, and parseJson copies arrivedMoney, fee, feeDesc and actualFee from the "data" object as
 * strings, with no arithmetic on the client. A non-zero status sends the server's msg to the
 * handler instead.
 */
package com.tortalia.printseller.data;

import android.os.Handler;

import com.tortalia.printseller.bean.EleAccBean_withdraw_getFee;
import com.tortalia.printseller.utils.HandlerUtils;
import com.tortalia.printseller.utils.JSONUtils;

import okhttp3.FormBody;

import org.json.JSONObject;

/**文件说明
 * 提现费用
 */
public class EleManager_withdraw_getFee extends BaseManager_httpPost {
    /**
     * Shared instance, set the first time instance() runs.
     */
    private static EleManager_withdraw_getFee mEleManager_withdraw_getFee;

    private EleManager_withdraw_getFee() {
    }

    /**
     * Returns one object for all callers; the lock with a second null check stops two threads from
     * both constructing it.
     */
    public static EleManager_withdraw_getFee instance() {
        if (mEleManager_withdraw_getFee == null) {
            synchronized (EleManager_withdraw_getFee.class) {
                if (mEleManager_withdraw_getFee == null) {
                    mEleManager_withdraw_getFee = new EleManager_withdraw_getFee();
                }
            }
        }
        return mEleManager_withdraw_getFee;
    }

    @Override
    protected void call_fun_param(FormBody.Builder builder, String[] Param) {
        builder.add("uuid", Param[0]);
        builder.add("userApiName", Param[1]);
        builder.add("cardApiName", Param[2]);
        builder.add("money", Param[3]);
    }

    @Override
    protected String call_fun_name() {
        return "pay_api/inner/feeinfo";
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
        // Clearing first keeps fee values from an earlier amount out of the bean if this response
        // fails to parse.
        EleAccBean_withdraw_getFee.instance().clear();
        EleAccBean_withdraw_getFee ele = EleAccBean_withdraw_getFee.instance();
        JSONObject data = jsonObject.getJSONObject("data");
        // All four values are stored as strings exactly as the server sends them; the client does
        // not compute the amount that arrives from the fee.
        ele.setArrivedMoney(JSONUtils.getString(data, "arrivedMoney"));
        ele.setFee(JSONUtils.getString(data, "fee"));
        ele.setFeeDesc(JSONUtils.getString(data, "feeDesc"));
        ele.setActualFee(JSONUtils.getString(data, "actualFee"));

        return true;
    }
}
