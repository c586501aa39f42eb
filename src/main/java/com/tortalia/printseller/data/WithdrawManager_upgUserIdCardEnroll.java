/*
 * Posts upgUserIdCardEnroll with uuid and two image strings under img_front_b64 and img_back_b64.
 * Only the reply code matters. Code 0 is success, and any other code sends the server message
 * under mMsg[1]. parseJson reads nothing from the reply data.
 */
package com.tortalia.printseller.data;

import android.os.Handler;

import com.tortalia.printseller.utils.HandlerUtils;

import okhttp3.FormBody;

import org.json.JSONObject;

public class WithdrawManager_upgUserIdCardEnroll extends BaseManager_httpPost {
    private static WithdrawManager_upgUserIdCardEnroll mWithdrawManager_upgUserIdCardEnroll;

    private WithdrawManager_upgUserIdCardEnroll(){

    }

    public static WithdrawManager_upgUserIdCardEnroll instance(){
        if(mWithdrawManager_upgUserIdCardEnroll==null){
            synchronized (WithdrawManager_upgUserIdCardEnroll.class){
                if(mWithdrawManager_upgUserIdCardEnroll==null){
                    mWithdrawManager_upgUserIdCardEnroll = new WithdrawManager_upgUserIdCardEnroll();
                }
            }
        }
        return mWithdrawManager_upgUserIdCardEnroll;
    }

    @Override
    protected void call_fun_param(FormBody.Builder mFormBody, String[] mParams) {
        mFormBody.add("uuid",mParams[0]);
        mFormBody.add("img_front_b64",mParams[1]);
        mFormBody.add("img_back_b64",mParams[2]);
    }

    @Override
    protected boolean parseStatus(JSONObject mRet_json,int mRet_code,String mRet_msg,Handler mHandler,int[] mMsg) throws Exception{
        switch (mRet_code) {
            case 0:
                break;
            default:
                HandlerUtils.sendMessage(mHandler,mMsg[1],mRet_msg);
                return false;
        }
        return true;
    }

    @Override
    protected boolean parseJson(JSONObject data,Handler mHandler,int[] mMsg) throws Exception{
        return true;
    }

    @Override
    protected String call_fun_name() {
        return "upgUserIdCardEnroll";
    }
}
