/*
 * Requests fee records for one check time, fills the FeiYongBean_list singleton from the
 * response's "list" array, and then passes that bean to FeiYongBean_allRecord.addmTm_allDay.
 * parseStatus has two failure paths: status -2 is reported under mArrWhat[2], and every other
 * nonzero status under mArrWhat[1]. The order of steps in parseJson decides what the beans hold
 * when a response is malformed.
 */
package com.tortalia.printseller.data;

import android.os.Handler;

import com.tortalia.printseller.bean.FeiYongBean_allRecord;
import com.tortalia.printseller.bean.FeiYongBean_list;
import com.tortalia.printseller.utils.HandlerUtils;
import com.tortalia.printseller.utils.JSONUtils;

import java.util.ArrayList;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class FeiYongManager_list extends BaseManager_httpPost {

    private static FeiYongManager_list mFeiYongManager_list;

    /**
     * The second null check inside the class lock stops a thread that waited on the lock from
     * replacing the instance already built.
     */
    public static FeiYongManager_list instance() {
        if (mFeiYongManager_list == null) {
            synchronized (FeiYongManager_list.class) {
                if (mFeiYongManager_list == null) {
                    mFeiYongManager_list = new FeiYongManager_list();
                }
            }
        }
        return mFeiYongManager_list;
    }

    @Override
    protected void call_fun_param(FormBody.Builder formBody, String[] params) {
        // params needs uuid and checkTime. checkType is always sent as "1" whatever the caller
        // passes.
        formBody.add("uuid", params[0]);
        formBody.add("checkTime", params[1]);
        formBody.add("checkType", "1");
    }

    @Override
    protected boolean parseStatus(JSONObject jsonObject, int status, String msg, Handler mHandler, int[] mArrWhat) throws Exception {

        switch (status) {
            // Status -2 goes to its own what code, mArrWhat[2], so the handler can tell it apart
            // from other failures. This path needs mArrWhat to have at least three entries.
            case -2:
                HandlerUtils.sendMessage(mHandler, mArrWhat[2], msg);
                return false;

            case 0:
                return true;

            default:
                HandlerUtils.sendMessage(mHandler, mArrWhat[1], msg);
                return false;
        }
    }

    @Override
    protected boolean parseJson(JSONObject jsonObject, Handler mHandler, int[] mArrWhat) throws Exception {
        // The array is fetched before clear(). A response without "list" therefore throws
        // JSONException while the bean still holds its previous contents.
        JSONArray jsonArray = jsonObject.getJSONArray("list");
        FeiYongBean_list.instance().clear();

        FeiYongBean_list feiYongBean_list = FeiYongBean_list.instance();
        ArrayList<FeiYongBean_list.ListBean> list = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject2 = jsonArray.getJSONObject(i);
            FeiYongBean_list.ListBean listBean = new FeiYongBean_list.ListBean();

            // All seven fields are read as strings, including money and balance, and stored
            // without any numeric conversion.
            String orderTime = JSONUtils.getString(jsonObject2, "orderTime");
            String serialNum = JSONUtils.getString(jsonObject2, "serialNum");
            String money = JSONUtils.getString(jsonObject2, "money");
            String feeType = JSONUtils.getString(jsonObject2, "feeType");
            String payWay = JSONUtils.getString(jsonObject2, "payWay");
            String gatherOrReturn = JSONUtils.getString(jsonObject2, "gatherOrReturn");
            String balance = JSONUtils.getString(jsonObject2, "balance");

            listBean.setOrderTime(orderTime);
            listBean.setSerialNum(serialNum);
            listBean.setMoney(money);
            listBean.setFeeType(feeType);
            listBean.setPayWay(payWay);
            listBean.setGatherOrReturn(gatherOrReturn);
            listBean.setBalance(balance);
            list.add(listBean);
        }
        feiYongBean_list.setList(list);
        // This runs only after every element has parsed and setList has run. The same singleton
        // instance is passed on each call.
        FeiYongBean_allRecord.instance().addmTm_allDay(feiYongBean_list);

        return true;
    }

    @Override
    protected String call_fun_name() {
        return "reqOtherFeeListData";
    }
}
