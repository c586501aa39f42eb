/*
 * Fetches the recharge menu for a uuid and stores each entry's desc and money strings as
 * DetailsBean items in the shared ReChargeBean_optionList. BaseManager_httpPost is given the uuid
 * form field, the endpoint name and two hooks: a status check that posts any non-zero status
 * message through the handler, and a parser that rebuilds the bean's list. instance() returns one
 * shared object.
 */
package com.tortalia.printseller.data;

import android.os.Handler;

import com.tortalia.printseller.bean.ReChargeBean_optionList;
import com.tortalia.printseller.utils.HandlerUtils;
import com.tortalia.printseller.utils.JSONUtils;

import java.util.ArrayList;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReChargeManager_getOptionList extends  BaseManager_httpPost{


    private static ReChargeManager_getOptionList mReChargeManager_getOptionList;
    /**
     * Lazily creates the one instance; the second null check inside the lock keeps two racing
     * threads from each creating one.
     */
    public static ReChargeManager_getOptionList instance() {
        if (mReChargeManager_getOptionList == null) {
            synchronized (ReChargeManager_getOptionList.class) {
                if (mReChargeManager_getOptionList == null) {
                    mReChargeManager_getOptionList = new ReChargeManager_getOptionList();
                }
            }
        }
        return mReChargeManager_getOptionList;
    }
    private ReChargeManager_getOptionList() {

    }


    @Override
    protected void call_fun_param(FormBody.Builder builder,String[] params) {
        builder.add("uuid", params[0]);
    }


    @Override
    protected String call_fun_name() {
        return "getRechargeMenu";
    }

    @Override
    protected boolean parseStatus(JSONObject jsonObject, int status,String message,Handler handler,int[] msgWhat) throws Exception {
        boolean ok = true;
        switch (status) {
            case 0: {
                break;
            }
            default: {
                ok = false;
                HandlerUtils.sendMessage(handler, msgWhat[1], message);
                break;
            }
        }
        return ok;
    }

    @Override
    protected boolean parseJson(JSONObject jsonObject,Handler handler,int[] msgWhat) throws Exception {
        // Clears the shared bean first, then builds the new list in a local ArrayList and sets it
        // once at the end.
        ReChargeBean_optionList.instance().clear();
        ReChargeBean_optionList reChargeBean_optionList = ReChargeBean_optionList.instance();
        ArrayList<ReChargeBean_optionList.DetailsBean> detailsBeans = new ArrayList<>();


        // The entries sit under "list", not "data"; a missing or non-array value throws
        // JSONException out of this method.
        JSONArray data = jsonObject.getJSONArray("list");
        for (int i = 0; i < data.length() ; i++) {
            JSONObject temp = data.getJSONObject(i);
            String desc = JSONUtils.getString(temp,"desc");
            // money is kept as the raw string from the response and is not parsed as a number
            // here.
            String money = JSONUtils.getString(temp,"money");

            ReChargeBean_optionList.DetailsBean detailsBean = new ReChargeBean_optionList.DetailsBean();
            detailsBean.setDesc(desc);
            detailsBean.setMoney(money);
            detailsBeans.add(detailsBean);
        }
        reChargeBean_optionList.setDetails(detailsBeans);

        return true;
    }

}
