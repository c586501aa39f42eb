/*
 * Fetches the main card list for a uuid from reqMainCardList and stores it in the shared
 * CardBean_main_list singleton before the base class sends success. Only a status of 0 reaches
 * parseJson, which replaces the stored list with one ListBean per array element. The list is
 * written on the request thread, so readers should wait for the success message before reading it.
 */
package com.tortalia.printseller.data;

import android.os.Handler;

import com.tortalia.printseller.bean.CardBean_main_list;
import com.tortalia.printseller.utils.HandlerUtils;
import com.tortalia.printseller.utils.JSONUtils;

import java.util.ArrayList;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class CardManager_main_list extends BaseManager_httpPost {
    private static CardManager_main_list mCardManager_main_list;

    private CardManager_main_list() {
    }

    /**
     * Lazily creates the one instance under the class lock, so two threads never build two of
     * them.
     */
    public static CardManager_main_list instance() {
        synchronized (CardManager_main_list.class) {
            if (mCardManager_main_list == null) {
                mCardManager_main_list = new CardManager_main_list();
            }
            return mCardManager_main_list;
        }
    }

    @Override
    protected void call_fun_param(FormBody.Builder aBuilder, String[] aArgs) {
        // Only aArgs[0] is used; an empty array fails inside the base flow and is reported with
        // the network-busy text.
        aBuilder.add("uuid", aArgs[0]);
    }

    /**
     * A nonzero status sends the server msg with the failure code and stops; -1 and -99 never get
     * this far.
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
        // The bean is cleared first, so if the reply lacks a list array, getJSONArray throws, the
        // base class reports the JSON-parse failure, and the bean stays empty instead of keeping
        // an old list.
        CardBean_main_list.instance().clear();


        CardBean_main_list bean = CardBean_main_list.instance();
        ArrayList<CardBean_main_list.ListBean> list = new ArrayList<>();
        JSONArray array = aJsonOBject.getJSONArray("list");
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.getJSONObject(i);
            // Every field is copied as text through JSONUtils.getString, including balance and
            // isLose.
            String main_card = JSONUtils.getString(object, "main_card");
            String host_name = JSONUtils.getString(object, "host_name");
            String isLose = JSONUtils.getString(object, "isLose");
            String balance = JSONUtils.getString(object, "balance");
            CardBean_main_list.ListBean listBean = new CardBean_main_list.ListBean();
            listBean.setHost_name(host_name);
            listBean.setMain_card(main_card);
            listBean.setIsLose(isLose);
            listBean.setBalance(balance);

            list.add(listBean);
        }
        // An empty list array still stores an empty list, and the call counts as success.
        bean.setList(list);
        return true;
    }

    @Override
    protected String call_fun_name() {
        return "reqMainCardList";
    }
}
