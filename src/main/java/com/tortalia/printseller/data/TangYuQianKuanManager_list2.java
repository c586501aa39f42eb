/*
 * Posts the reqFishDebtDetailList call with uuid, buyerMno and sellerMno. On reply code 0 it
 * rebuilds the shared TangTouQianKuanBean_list2 singleton from the reply's list array. The class
 * supplies the hooks of BaseManager_httpPost: the function name, the form fields, the status check
 * and the data parser. Parsed rows end up in the bean singleton rather than in a return value.
 */
package com.tortalia.printseller.data;

import android.os.Handler;

import com.tortalia.printseller.bean.TangTouQianKuanBean_list2;
import com.tortalia.printseller.utils.HandlerUtils;
import com.tortalia.printseller.utils.JSONUtils;

import java.util.ArrayList;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class TangYuQianKuanManager_list2 extends BaseManager_httpPost {
    private static TangYuQianKuanManager_list2 mTangYuQianKuanManager_list2;

    private TangYuQianKuanManager_list2(){

    }

    public static TangYuQianKuanManager_list2 instance(){
        if(mTangYuQianKuanManager_list2 == null){
            synchronized (TangYuQianKuanManager_list2.class){
                if(mTangYuQianKuanManager_list2==null){
                    mTangYuQianKuanManager_list2 = new TangYuQianKuanManager_list2();
                }
            }
        }
        return mTangYuQianKuanManager_list2;
    }

    @Override
    protected void call_fun_param(FormBody.Builder mFormBody, String[] mParams) {
        mFormBody.add("uuid",mParams[0]);
        mFormBody.add("buyerMno",mParams[1]);
        mFormBody.add("sellerMno",mParams[2]);
    }

    @Override
    protected boolean parseStatus(JSONObject mRet_json,int mRet_code,String mRet_msg,Handler mHandler,int[] mMsg) throws Exception{
        // Only code 0 passes; any other code sends the server message to the handler under mMsg[1]
        // and returns false.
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
        // The bean is cleared before getJSONArray runs, so a reply without "list" throws
        // JSONException and leaves the bean empty rather than holding the previous rows.
        TangTouQianKuanBean_list2.instance().clear();
        TangTouQianKuanBean_list2 list_bean = TangTouQianKuanBean_list2.instance();

        ArrayList<TangTouQianKuanBean_list2.ListBean> arrayList = new ArrayList<>();

        JSONArray jsonArray = data.getJSONArray("list");
        // Each element becomes one ListBean with orderNum, itemMoney and debtTime kept as strings;
        // an empty array yields an empty list, which still replaces the old one.
        for (int i=0;i < jsonArray.length();i++){
            JSONObject itemJson = jsonArray.getJSONObject(i);
            String orderNum = JSONUtils.getString(itemJson,"orderNum");
            String itemMoney = JSONUtils.getString(itemJson,"itemMoney");
            String debtTime = JSONUtils.getString(itemJson,"debtTime");

            TangTouQianKuanBean_list2.ListBean listBean = new TangTouQianKuanBean_list2.ListBean();
            listBean.setOrderNum(orderNum);
            listBean.setItemMoney(itemMoney);
            listBean.setDebtTime(debtTime);

            arrayList.add(listBean);
        }
        list_bean.setList(arrayList);
        return true;
    }


    @Override
    protected String call_fun_name() {
        return "reqFishDebtDetailList";
    }
}
