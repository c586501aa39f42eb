/*
 * Sends reqBankNameByBankCardNum, which looks up the bank for a card number. It stores the answer
 * as a one-entry list in the object from BankBean_bankNameList.instance(). That same object is
 * cleared and refilled by BankManager_getBankNameList, so whichever of the two parses last decides
 * what it holds. The base class runs the request. This subclass supplies the name, the form
 * fields, the status check and the parsing.
 */
package com.tortalia.printseller.data;

import android.os.Handler;

import com.tortalia.printseller.bean.BankBean_bankNameList;
import com.tortalia.printseller.utils.HandlerUtils;
import com.tortalia.printseller.utils.JSONUtils;

import java.util.ArrayList;

import okhttp3.FormBody;

import org.json.JSONObject;

public class BankManager_getBankName extends BaseManager_httpPost {

    /**
     * Shared instance, created on the first instance() call.
     */
    static private BankManager_getBankName mBankManager_getBankName;

    private BankManager_getBankName() {}

    static public BankManager_getBankName instance(){
        if(null == mBankManager_getBankName){
            synchronized (BankManager_getBankName.class){
                if(null == mBankManager_getBankName){
                    mBankManager_getBankName = new BankManager_getBankName();
                }
            }
        }
        return mBankManager_getBankName;
    }

    @Override
    protected String call_fun_name() {
        return "reqBankNameByBankCardNum";
    }

    @Override
    protected void call_fun_param(FormBody.Builder builder, String[] param) {
        builder.add("uuid"          ,param[0]);//用户的uuid字符串
        builder.add("aBankCardNum"  ,param[1]);//银行的卡号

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
        BankBean_bankNameList.instance().clear();
        BankBean_bankNameList bankList = BankBean_bankNameList.instance();

        ArrayList<BankBean_bankNameList.ListBean> beens = new ArrayList<>();
        String bankName		        = JSONUtils.getString(jsonObject,"bankName");
        String bank_code		    = JSONUtils.getString(jsonObject,"bankCode");

        BankBean_bankNameList.ListBean bean = new BankBean_bankNameList.ListBean(bankName, bank_code);
        beens.add(bean);
        bankList.setList(beens);
        return true;
    }


}
