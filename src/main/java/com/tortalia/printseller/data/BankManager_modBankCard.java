/*
 * Sends modifyBankCard, which updates an existing bank card picked by aBCId using the same detail
 * fields as addBankCard. It reports only failure to the caller. The base class runs the call. This
 * subclass supplies the name, the eight fields and the status check, and parseJson keeps nothing.
 */
package com.tortalia.printseller.data;

import android.os.Handler;

import com.tortalia.printseller.utils.HandlerUtils;

import okhttp3.FormBody;

import org.json.JSONObject;

public class BankManager_modBankCard extends BaseManager_httpPost {

    /**
     * Shared instance, set on the first instance() call.
     */
    static private BankManager_modBankCard mBankManager_modBankCard;

    private BankManager_modBankCard() {}

    static public BankManager_modBankCard instance(){
        if(null == mBankManager_modBankCard){
            synchronized (BankManager_modBankCard.class){
                if(null == mBankManager_modBankCard){
                    mBankManager_modBankCard = new BankManager_modBankCard();
                }
            }
        }
        return mBankManager_modBankCard;
    }

    @Override
    protected String call_fun_name() {
        return "modifyBankCard";
    }

    @Override
    protected void call_fun_param(FormBody.Builder builder, String[] param) {
        builder.add("uuid"          ,param[0]);//用户的uuid字符串
        builder.add("aBCId"         ,param[1]);//用户银行卡的唯一身份证ID
        builder.add("aBankCode"     ,param[2]);//银行代码
        builder.add("aBankName"     ,param[3]);//银行名称
        builder.add("aPhone"        ,param[4]);//银行预留电话
        builder.add("aIdNumber"     ,param[5]);//用户身份证号码
        builder.add("aUserName"     ,param[6]);//用户的真实姓名
        builder.add("aAlias"        ,param[7]);//银行卡给用户自己起的别名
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
