/*
 * Sends the full set of bank card fields (card mark, account, bank name, mobile phone) for one
 * card to "pay_api/merchant/modifycardinfo". call_fun_param and call_fun_name supply the form and
 * path to BaseManager_httpPost, parseStatus turns a non-zero status into a handler message
 * carrying the server's msg, and parseJson reads nothing from the body.
 */
package com.tortalia.printseller.data;

import android.os.Handler;

import com.tortalia.printseller.utils.HandlerUtils;

import okhttp3.FormBody;

import org.json.JSONObject;

/**文件说明
 * 修改银行卡信息
 */
public class EleManager_modify_bank_all extends BaseManager_httpPost {
    /**
     * The single shared instance, filled on the first instance() call.
     */
    private static EleManager_modify_bank_all mEleManager_modify_bank_all;

    private EleManager_modify_bank_all() {
    }

    /**
     * Returns the same object on every call; the second null check under the class lock keeps
     * concurrent first calls from building two.
     */
    public static EleManager_modify_bank_all instance() {
        if (mEleManager_modify_bank_all == null) {
            synchronized (EleManager_modify_bank_all.class) {
                if (mEleManager_modify_bank_all == null) {
                    mEleManager_modify_bank_all = new EleManager_modify_bank_all();
                }
            }
        }
        return mEleManager_modify_bank_all;
    }

    @Override
    protected void call_fun_param(FormBody.Builder builder, String[] Param) {
        builder.add("uuid", Param[0]);
        builder.add("userApiName", Param[1]);
        builder.add("cardApiName", Param[2]);
        builder.add("cardMark", Param[3]);
        builder.add("account", Param[4]);
        builder.add("bankName", Param[5]);
        builder.add("mobilePhone", Param[6]);
    }

    @Override
    protected String call_fun_name() {
        return "pay_api/merchant/modifycardinfo";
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
