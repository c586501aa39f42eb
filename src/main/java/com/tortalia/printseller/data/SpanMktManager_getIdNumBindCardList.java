/*
 * Looks up the cards bound to an id_num within a mkt_key through "getIdNumBindCardList". It stores
 * each card's name, code and balance in the LoginBean_phoneBindCardList singleton. call_fun_param
 * builds the form and parseStatus reports any non-zero status through the handler. parseJson
 * replaces the stored card list with the one in the reply.
 */
package com.tortalia.printseller.data;

import android.os.Handler;

import com.tortalia.printseller.bean.LoginBean_phoneBindCardList;
import com.tortalia.printseller.utils.HandlerUtils;
import com.tortalia.printseller.utils.JSONUtils;

import java.util.ArrayList;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class SpanMktManager_getIdNumBindCardList extends BaseManager_httpPost {
    /**
     * Shared instance, created lazily by instance().
     */
    private static SpanMktManager_getIdNumBindCardList mSpanMktManager_getIdNumBindCardList = null;

    public static SpanMktManager_getIdNumBindCardList instance() {
        if (mSpanMktManager_getIdNumBindCardList == null) {
            synchronized (SpanMktManager_getIdNumBindCardList.class) {
                if (mSpanMktManager_getIdNumBindCardList == null)
                    mSpanMktManager_getIdNumBindCardList = new SpanMktManager_getIdNumBindCardList();
            }
        }
        return mSpanMktManager_getIdNumBindCardList;
    }

    @Override
    protected void call_fun_param(FormBody.Builder params, String[] values) {
        // values[0] is sent as id_num and values[1] as mkt_key. aUserType is always the fixed
        // string "1", independent of values.
        params.add("id_num", values[0]);
        params.add("mkt_key", values[1]);
        params.add("aUserType", "1");
    }

    @Override
    protected String call_fun_name() {
        return "getIdNumBindCardList";
    }

    @Override
    protected boolean parseStatus(JSONObject jsonObject, int status, String msg, Handler handler, int[] distributes_handler_msg) throws Exception {
        boolean flag = true;
        switch (status) {
            case 0:
                break;
            default:
                // Any non-zero status sends msg under distributes_handler_msg[1] and returns
                // false.
                HandlerUtils.sendMessage(handler, distributes_handler_msg[1], msg);
                flag = false;
                break;
        }
        return flag;
    }

    @Override
    protected boolean parseJson(JSONObject jo, Handler handler, int[] distributes_handler_msg) throws Exception {
        // The bean is cleared first, so a failure while reading "list" leaves it cleared rather
        // than holding cards from an earlier lookup.
        LoginBean_phoneBindCardList.instance().clear();
        LoginBean_phoneBindCardList cardList = LoginBean_phoneBindCardList.instance();
        ArrayList<LoginBean_phoneBindCardList.ListBean> items = new ArrayList<>();
        JSONArray listArray = jo.getJSONArray("list");
        for (int i = 0; i < listArray.length(); i++) {
            JSONObject itemJson = listArray.getJSONObject(i);
            String name = JSONUtils.getString(itemJson, "name");
            String code = JSONUtils.getString(itemJson, "code");
            String balance = JSONUtils.getString(itemJson, "balance");
            LoginBean_phoneBindCardList.ListBean bean = new LoginBean_phoneBindCardList.ListBean();
            bean.setCode(code);
            bean.setName(name);
            bean.setBalance(balance);
            items.add(bean);
        }
        // Items keep the server's order, and an empty "list" yields an empty card list.
        cardList.setList(items);
        return true;
    }
}
