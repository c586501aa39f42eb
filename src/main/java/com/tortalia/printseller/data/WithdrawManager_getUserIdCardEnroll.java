/*
 * Posts getUserIdCardEnroll with only the session uuid and, on reply code 0, copies the reply's
 * enroll and info strings into the WithdrawBean_getUserIdCardEnroll singleton. Non-zero codes are
 * sent to the handler under mMsg[1], and parseStatus returns false for them. Callers read the
 * result from the bean, not from this manager.
 */
package com.tortalia.printseller.data;

import android.os.Handler;

import com.tortalia.printseller.bean.WithdrawBean_getUserIdCardEnroll;
import com.tortalia.printseller.utils.HandlerUtils;
import com.tortalia.printseller.utils.JSONUtils;

import okhttp3.FormBody;

import org.json.JSONObject;

public class WithdrawManager_getUserIdCardEnroll extends BaseManager_httpPost {
    private static WithdrawManager_getUserIdCardEnroll mWithdrawManager_getUserIdCardEnroll;

    private WithdrawManager_getUserIdCardEnroll(){

    }

    public static WithdrawManager_getUserIdCardEnroll instance(){
        if(mWithdrawManager_getUserIdCardEnroll==null){
            synchronized (WithdrawManager_getUserIdCardEnroll.class){
                if(mWithdrawManager_getUserIdCardEnroll==null){
                    mWithdrawManager_getUserIdCardEnroll = new WithdrawManager_getUserIdCardEnroll();
                }
            }
        }
        return mWithdrawManager_getUserIdCardEnroll;
    }

    @Override
    protected void call_fun_param(FormBody.Builder mFormBody, String[] mParams) {
        mFormBody.add("uuid",mParams[0]);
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
        // clear() runs before the two setters, so the bean is reset on every successful reply
        // before enroll and info are written from the same data object.
        WithdrawBean_getUserIdCardEnroll.instance().clear();
        WithdrawBean_getUserIdCardEnroll.instance().setEnroll(JSONUtils.getString(data,"enroll"));
        WithdrawBean_getUserIdCardEnroll.instance().setInfo(JSONUtils.getString(data,"info"));
        return true;
    }

    @Override
    protected String call_fun_name() {
        return "getUserIdCardEnroll";
    }
}
