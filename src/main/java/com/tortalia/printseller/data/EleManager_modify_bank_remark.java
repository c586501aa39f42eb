/*
 * Changes only the card mark (remark) of one bank card by posting to
 * "pay_api/merchant/modifycardmark". It fills the hooks of BaseManager_httpPost: four form fields,
 * the endpoint path, a status check that sends the server's msg to the handler on any non-zero
 * code, and a parseJson that keeps nothing from the body.
 */
package com.tortalia.printseller.data;

import android.os.Handler;

import com.tortalia.printseller.utils.HandlerUtils;

import okhttp3.FormBody;

import org.json.JSONObject;

/**文件说明
 * 修改银行卡备注
 */
public class EleManager_modify_bank_remark extends BaseManager_httpPost {
    /**
     * Lazily set singleton returned by instance().
     */
    private static EleManager_modify_bank_remark mEleManager_modify_bank_remark;

    private EleManager_modify_bank_remark() {
    }

    /**
     * Builds the instance once; the lock plus second null check keeps threads racing on the first
     * call from creating two.
     */
    public static EleManager_modify_bank_remark instance() {
        if (mEleManager_modify_bank_remark == null) {
            synchronized (EleManager_modify_bank_remark.class) {
                if (mEleManager_modify_bank_remark == null) {
                    mEleManager_modify_bank_remark = new EleManager_modify_bank_remark();
                }
            }
        }
        return mEleManager_modify_bank_remark;
    }

    @Override
    protected void call_fun_param(FormBody.Builder builder, String[] Param) {
        builder.add("uuid", Param[0]);
        builder.add("userApiName", Param[1]);
        builder.add("cardApiName", Param[2]);
        builder.add("cardMark", Param[3]);
    }

    @Override
    protected String call_fun_name() {
        return "pay_api/merchant/modifycardmark";
    }

    @Override
    protected boolean parseJson(JSONObject jsonObject, Handler handler, int[] mMghParams) throws Exception {
        return true;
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
}
