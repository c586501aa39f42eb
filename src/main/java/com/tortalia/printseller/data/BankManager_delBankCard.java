/*
 * Sends delBankCard, which removes one bank card picked by its aBCId, and tells the caller only
 * when the server answers with a non-zero status. The base class runs the call. This subclass
 * gives the name, the two form fields and the status check, and parseJson keeps nothing.
 */
package com.tortalia.printseller.data;

import android.os.Handler;

import com.tortalia.printseller.utils.HandlerUtils;

import okhttp3.FormBody;

import org.json.JSONObject;

public class BankManager_delBankCard extends BaseManager_httpPost {

    /**
     * Shared instance, built on the first instance() call.
     */
    static private BankManager_delBankCard mBankManager_delBankCard;

    private BankManager_delBankCard() {}

    static public BankManager_delBankCard instance(){
        if(null == mBankManager_delBankCard){
            synchronized (BankManager_delBankCard.class){
                if(null == mBankManager_delBankCard){
                    mBankManager_delBankCard = new BankManager_delBankCard();
                }
            }
        }
        return mBankManager_delBankCard;
    }

    @Override
    protected String call_fun_name() {
        return "delBankCard";
    }

    @Override
    protected void call_fun_param(FormBody.Builder builder, String[] param) {
        builder.add("uuid"              ,param[0]);//用户的uuid字符串
        builder.add("aBCId"             ,param[1]);//用户银行卡的唯一身份证ID
    }

    @Override
    protected boolean parseStatus(JSONObject jsonObject,int statusCode, String statusMeg, Handler userHandler, int[] handler_what) throws Exception {
        boolean bResult = true;
        if(0 != statusCode){
            HandlerUtils.sendMessage(userHandler, handler_what[1], statusMeg);
            bResult = false;
        }

        return bResult;

    }

    @Override
    protected boolean parseJson(JSONObject jsonObject, Handler userHandler, int[] handler_what) throws Exception {
        return true;
    }


}
