/*
 * Sends the addBankCard request, which registers a personal bank card with seven form fields, and
 * tells the caller only about failure. The base class does the call. This subclass fills in the
 * function name, the fields and the status check, and its parseJson ignores the reply body.
 */
package com.tortalia.printseller.data;

import android.os.Handler;

import com.tortalia.printseller.utils.HandlerUtils;

import okhttp3.FormBody;

import org.json.JSONObject;

public class BankManager_addBankCard extends BaseManager_httpPost {

    /**
     * Shared instance, created by the first instance() call and returned on every later call.
     */
    static private BankManager_addBankCard mBankManager_addBankCard;

    private BankManager_addBankCard() {}

    static public BankManager_addBankCard instance(){
        if(null == mBankManager_addBankCard){
            synchronized (BankManager_addBankCard.class){
                if(null == mBankManager_addBankCard){
                    mBankManager_addBankCard = new BankManager_addBankCard();
                }
            }
        }
        return mBankManager_addBankCard;
    }

    @Override
    protected String call_fun_name() {
        return "addBankCard";
    }

    @Override
    protected void call_fun_param(FormBody.Builder builder, String[] param) {
        builder.add("uuid"          ,param[0]);//用户的uuid字符串
        builder.add("aBankCode"     ,param[1]);//银行代码
        builder.add("aBankName"     ,param[2]);//银行名称
        builder.add("aPhone"        ,param[3]);//银行预留电话
        builder.add("aIdNumber"     ,param[4]);//用户身份证号码
        builder.add("aUserName"     ,param[5]);//用户的真实姓名
        builder.add("aAlias"        ,param[6]);//银行卡给用户自己起的别名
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
