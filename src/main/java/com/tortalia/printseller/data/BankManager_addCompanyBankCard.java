/*
 * Sends add_company_bank_card, which registers a company bank card. It uses the seven
 * personal-card fields of addBankCard plus the company name and tax number, nine fields in all.
 * The base class runs the request. This subclass supplies the name, the fields and a status check
 * that reports failure to the caller's handler, and it stores nothing from the reply.
 */
package com.tortalia.printseller.data;

import android.os.Handler;

import com.tortalia.printseller.utils.HandlerUtils;

import okhttp3.FormBody;

import org.json.JSONObject;

public class BankManager_addCompanyBankCard extends BaseManager_httpPost {

    /**
     * Shared instance, set on the first instance() call.
     */
    static private BankManager_addCompanyBankCard mBankManager_addCompanyBankCard;

    private BankManager_addCompanyBankCard() {}

    static public BankManager_addCompanyBankCard instance(){
        if(null == mBankManager_addCompanyBankCard){
            synchronized (BankManager_addCompanyBankCard.class){
                if(null == mBankManager_addCompanyBankCard){
                    mBankManager_addCompanyBankCard = new BankManager_addCompanyBankCard();
                }
            }
        }
        return mBankManager_addCompanyBankCard;
    }

    @Override
    protected String call_fun_name() {
        return "add_company_bank_card";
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
        builder.add("company_name"  ,param[7]);//公司名称
        builder.add("company_id"    ,param[8]);//税号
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
