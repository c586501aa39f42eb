/*
 * Defines the money-list call for a uuid and stores each entry's money and desc in the shared
 * AddWaterBean_MoneyList singleton. The overrides give the base class one form field, the call
 * name, a status check that rejects nonzero states, and the list parser. The parser calls clear()
 * on the bean first and then sets a new list of details.
 */
package com.tortalia.printseller.data;

import android.os.Handler;

import com.tortalia.printseller.bean.AddWaterBean_MoneyList;
import com.tortalia.printseller.utils.HandlerUtils;
import com.tortalia.printseller.utils.JSONUtils;

import java.util.ArrayList;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddWaterManager_reqAddWaterMoneyList extends BaseManager_httpPost {
    private static AddWaterManager_reqAddWaterMoneyList mAddWaterManager_reqAddWaterMoneyList;

    /**
     * Private, so instances come only from instance().
     */
    private AddWaterManager_reqAddWaterMoneyList() {
    }

    /**
     * Creates the shared instance on the first call; the inner null check keeps a thread that
     * waited on the lock from making a second one.
     */
    public static AddWaterManager_reqAddWaterMoneyList instance() {
        if (mAddWaterManager_reqAddWaterMoneyList == null) {
            synchronized (AddWaterManager_reqAddWaterMoneyList.class) {
                if (mAddWaterManager_reqAddWaterMoneyList == null)
                    mAddWaterManager_reqAddWaterMoneyList = new AddWaterManager_reqAddWaterMoneyList();
            }
        }
        return mAddWaterManager_reqAddWaterMoneyList;
    }

    @Override
    protected void call_fun_param(FormBody.Builder builder, String[] param) {
        builder.add("uuid", param[0]);
    }

    @Override
    protected String call_fun_name() {
        return "reqAddWaterMoneyList";
    }

    @Override
    protected boolean parseStatus(JSONObject jsonObject, int state, String description, Handler handler, int[] handler_message) throws Exception {
        if (state != 0) {
            // A nonzero state posts the description under handler_message[1] and returns false.
            HandlerUtils.sendMessage(handler, handler_message[1], description);
            return false;
        }
        return true;
    }

    @Override
    protected boolean parseJson(JSONObject jsonObject, Handler handler, int[] handler_message) throws Exception {
        // clear() runs first, so it has taken effect even when a missing list makes getJSONArray
        // throw and no new details are set.
        AddWaterBean_MoneyList.instance().clear();
        AddWaterBean_MoneyList moneyList = AddWaterBean_MoneyList.instance();
        ArrayList<AddWaterBean_MoneyList.DetailsBean> detailsBeans = new ArrayList<>();
        JSONArray array = jsonObject.getJSONArray("list");
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.getJSONObject(i);
            String money = JSONUtils.getString(object, "money");
            String desc = JSONUtils.getString(object, "desc");
            AddWaterBean_MoneyList.DetailsBean detailsBean = new AddWaterBean_MoneyList.DetailsBean();
            detailsBean.setDesc(desc);
            detailsBean.setMoney(money);
            detailsBeans.add(detailsBean);
        }
        // Sets one DetailsBean per element, in reply order; an empty array gives an empty list of
        // details.
        moneyList.setDetails(detailsBeans);
        return true;
    }
}
