/*
 * Fetches the code list for a uuid from devGetAllCodeList and stores it in the shared
 * CardBean_vice_list singleton as CodeListBean entries before the base class sends success. Only a
 * status of 0 reaches parseJson, which replaces the stored codeList with one entry per element of
 * the reply's list array. The list is written on the request thread, so readers should wait for
 * the success message before reading it.
 */
package com.tortalia.printseller.data;

import android.os.Handler;

import com.tortalia.printseller.bean.CardBean_vice_list;
import com.tortalia.printseller.utils.HandlerUtils;
import com.tortalia.printseller.utils.JSONUtils;

import java.util.ArrayList;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class CardManager_vice_list extends BaseManager_httpPost {
    private static CardManager_vice_list mCardManager_vice_list;

    private CardManager_vice_list() {
    }

    /**
     * Lazily creates the one instance under the class lock.
     */
    public static CardManager_vice_list instance() {
        synchronized (CardManager_vice_list.class) {
            if (mCardManager_vice_list == null) {
                mCardManager_vice_list = new CardManager_vice_list();
            }
            return mCardManager_vice_list;
        }
    }

    @Override
    protected void call_fun_param(FormBody.Builder aBuilder, String[] aArgs) {
        // Only aArgs[0] is sent, as uuid; an empty array is reported by the base class with the
        // network-busy text.
        aBuilder.add("uuid", aArgs[0]);
    }

    /**
     * A nonzero status sends the server msg with the failure code and returns false, so nothing is
     * stored.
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
        // The bean is cleared first, so a reply without a list array leaves it empty while the
        // base class reports the JSON-parse failure.
        CardBean_vice_list.instance().clear();
        CardBean_vice_list bean = CardBean_vice_list.instance();
        ArrayList<CardBean_vice_list.CodeListBean> list = new ArrayList<>();
        JSONArray array = aJsonOBject.getJSONArray("list");
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.getJSONObject(i);
            // mname, mtel, mcode and isLose are copied as text into each entry.
            String mname = JSONUtils.getString(object, "mname");
            String mtel = JSONUtils.getString(object, "mtel");
            String mcode = JSONUtils.getString(object, "mcode");
            String isLose = JSONUtils.getString(object, "isLose");
            CardBean_vice_list.CodeListBean listBean = new CardBean_vice_list.CodeListBean();
            listBean.setMcode(mcode);
            listBean.setMname(mname);
            listBean.setMtel(mtel);
            listBean.setIsLose(isLose);
            list.add(listBean);
        }
        // The array is read from the list key but stored through setCodeList; an empty array
        // stores an empty list and still succeeds.
        bean.setCodeList(list);
        return true;
    }

    @Override
    protected String call_fun_name() {
        return "devGetAllCodeList";
    }
}
