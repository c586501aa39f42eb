/*
 * Posts doWithDrawWithPassword with uuid, aBCId, aMoney and aPassword, then splits the reply three
 * ways. Code 0 lets parseJson store order_id in mSerial_id. Code 666 sends the message under
 * mMsg[2] and records mMaxMoney. Every other code sends it under mMsg[1]. The caller's mMsg array
 * therefore needs at least three entries for the 666 branch.
 */
package com.tortalia.printseller.data;

import android.os.Handler;

import com.tortalia.printseller.utils.HandlerUtils;
import com.tortalia.printseller.utils.JSONUtils;

import okhttp3.FormBody;

import org.json.JSONObject;

public class WithDrawManager_doWithDrawWithPwd extends BaseManager_httpPost {
    private static WithDrawManager_doWithDrawWithPwd mWithDrawManager_doWithDrawWithPwd;

    private WithDrawManager_doWithDrawWithPwd(){

    }

    public static WithDrawManager_doWithDrawWithPwd instance(){
        if(mWithDrawManager_doWithDrawWithPwd == null){
            synchronized (WithDrawManager_doWithDrawWithPwd.class){
                if(mWithDrawManager_doWithDrawWithPwd==null){
                    mWithDrawManager_doWithDrawWithPwd = new WithDrawManager_doWithDrawWithPwd();
                }
            }
        }
        return mWithDrawManager_doWithDrawWithPwd;
    }

    @Override
    protected void call_fun_param(FormBody.Builder mFormBody, String[] mParams) {
        mFormBody.add("uuid",mParams[0]);
        mFormBody.add("aBCId",mParams[1]);
        mFormBody.add("aMoney",mParams[2]);
        mFormBody.add("aPassword",mParams[3]);
    }

    @Override
    protected boolean parseStatus(JSONObject mRet_json,int mRet_code,String mRet_msg,Handler mHandler,int[] mMsg) throws Exception{
        switch (mRet_code) {
            case 0:
                break;
            case 666://reply carries the allowed amount in "money"
                HandlerUtils.sendMessage(mHandler,mMsg[2],mRet_msg);
                // mMaxMoney is written only on this branch and never reset, so after a later
                // success it still holds the amount from the last 666 reply.
                mMaxMoney = JSONUtils.getString(mRet_json,"money");
                return false;
            default:
                HandlerUtils.sendMessage(mHandler,mMsg[1],mRet_msg);
                return false;
        }
        return true;
    }

    @Override
    protected boolean parseJson(JSONObject data,Handler mHandler,int[] mMsg) throws Exception{
        // mSerial_id is likewise left unchanged by failed replies, so callers should check the
        // outcome before reading it.
        mSerial_id = JSONUtils.getString(data,"order_id");
        return true;
    }


    @Override
    protected String call_fun_name() {
        return "doWithDrawWithPassword";
    }

    public String mSerial_id = "";
    public String mMaxMoney = "";
}
