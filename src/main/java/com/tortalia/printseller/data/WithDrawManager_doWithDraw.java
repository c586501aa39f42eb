/*
 * Posts a doWithDraw request carrying uuid, aBCId and aMoney, and on reply code 0 stores the
 * returned order_id in the public mSerial_id field. Any other code is sent to the handler under
 * mMsg[1], and parseStatus returns false. The instance is a singleton and only parseJson writes
 * mSerial_id, so the field keeps the last successful order id until the next success overwrites
 * it.
 */
package com.tortalia.printseller.data;

import android.os.Handler;

import com.tortalia.printseller.utils.HandlerUtils;
import com.tortalia.printseller.utils.JSONUtils;

import okhttp3.FormBody;

import org.json.JSONObject;

public class WithDrawManager_doWithDraw extends BaseManager_httpPost {
    private static WithDrawManager_doWithDraw mWithDrawManager_doWithDraw;

    private WithDrawManager_doWithDraw(){

    }

    public static WithDrawManager_doWithDraw instance(){
        if(mWithDrawManager_doWithDraw == null){
            synchronized (WithDrawManager_doWithDraw.class){
                if(mWithDrawManager_doWithDraw==null){
                    mWithDrawManager_doWithDraw = new WithDrawManager_doWithDraw();
                }
            }
        }
        return mWithDrawManager_doWithDraw;
    }

    @Override
    protected void call_fun_param(FormBody.Builder mFormBody, String[] mParams) {
        mFormBody.add("uuid",mParams[0]);
        mFormBody.add("aBCId",mParams[1]);
        mFormBody.add("aMoney",mParams[2]);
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
        mSerial_id = JSONUtils.getString(data,"order_id");
        return true;
    }


    @Override
    protected String call_fun_name() {
        return "doWithDraw";
    }

    public String mSerial_id = "";
}
