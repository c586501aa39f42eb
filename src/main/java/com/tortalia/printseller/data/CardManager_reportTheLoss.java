/*
 * Fetches the reported-lost card list for a uuid from reqReportLoseCardList and stores it in the
 * shared CardBean_reportTheLoss singleton before the base class sends success. Only a status of 0
 * reaches parseJson, which replaces the stored list with one ListBean per element of the list
 * array. The list is written on the request thread, so readers should wait for the success message
 * before reading it.
 */
package com.tortalia.printseller.data;

import android.os.Handler;

import com.tortalia.printseller.bean.CardBean_reportTheLoss;
import com.tortalia.printseller.utils.HandlerUtils;
import com.tortalia.printseller.utils.JSONUtils;

import java.util.ArrayList;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class CardManager_reportTheLoss extends BaseManager_httpPost {
    private static CardManager_reportTheLoss mCardManager_reportTheLoss;

    private CardManager_reportTheLoss() {
    }

    /**
     * Lazily creates the one instance under the class lock, so concurrent first calls still get
     * the same object.
     */
    public static CardManager_reportTheLoss instance() {
        synchronized (CardManager_reportTheLoss.class) {
            if (mCardManager_reportTheLoss == null) {
                mCardManager_reportTheLoss = new CardManager_reportTheLoss();
            }
            return mCardManager_reportTheLoss;
        }
    }

    @Override
    protected void call_fun_param(FormBody.Builder aBuilder, String[] aArgs) {
        // Only aArgs[0] is sent, as uuid; an empty array throws inside the base flow and is
        // reported with the network-busy text.
        aBuilder.add("uuid", aArgs[0]);
    }

    /**
     * A nonzero status sends the server msg with the failure code and returns false, so parseJson
     * never runs.
     */
    @Override
    protected boolean parseStatus(JSONObject aJsonOBject, int aStatus, String aMsg, Handler aHandler, int[] aHandlerState) throws Exception {
        // 不是0就报错
        if (aStatus != 0) {
            HandlerUtils.sendMessage(aHandler, aHandlerState[1], aMsg);
            return false;
        }
        // 继续走
        return true;
    }

    @Override
    protected boolean parseJson(JSONObject aJsonOBject, Handler aHandler, int[] aHandlerState) throws Exception {
        // The bean is cleared before parsing, so if the list array is missing, the base class
        // reports the JSON-parse failure and the bean holds no stale entries.
        CardBean_reportTheLoss.instance().clear();


        CardBean_reportTheLoss bean = CardBean_reportTheLoss.instance();
        ArrayList<CardBean_reportTheLoss.ListBean> list = new ArrayList<>();
        JSONArray array = aJsonOBject.getJSONArray("list");
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.getJSONObject(i);
            // The reply's keys are camelCase here (loseCardNum, hostName, phoneNum), and each
            // value is copied as text.
            String loseCardNum = JSONUtils.getString(object, "loseCardNum");
            String hostName = JSONUtils.getString(object, "hostName");
            String phoneNum = JSONUtils.getString(object, "phoneNum");
            String isLose = JSONUtils.getString(object, "isLose");
            CardBean_reportTheLoss.ListBean listBean = new CardBean_reportTheLoss.ListBean();
            listBean.setLoseCardNum(loseCardNum);
            listBean.setHostName(hostName);
            listBean.setPhoneNum(phoneNum);
            listBean.setIsLose(isLose);
            list.add(listBean);
        }
        // An empty list array stores an empty list and still counts as success.
        bean.setList(list);
        return true;
    }

    @Override
    protected String call_fun_name() {
        return "reqReportLoseCardList";
    }
}
