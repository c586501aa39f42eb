/*
 * Looks up the market list for a phone number at reqMarketList and stores it in the shared
 * ChoseServerBean singleton, one ListBean per market, before the base class sends success. Unlike
 * the other requests here, the only form field is aPhone, with no uuid. Only a status of 0 reaches
 * parseJson, which copies ten text fields per market, including server_host, server_port,
 * source_url and picture_url. The list is written on the request thread, so readers should wait
 * for the success message before reading it.
 */
package com.tortalia.printseller.data;

import android.os.Handler;

import com.tortalia.printseller.bean.ChoseServerBean;
import com.tortalia.printseller.utils.HandlerUtils;
import com.tortalia.printseller.utils.JSONUtils;

import java.util.ArrayList;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChoseServerManager extends BaseManager_httpPost {
    private static ChoseServerManager mChoseServerManager;

    private ChoseServerManager() {
    }

    /**
     * Lazily creates the one shared instance under the class lock, so concurrent first calls get
     * the same object.
     */
    public static ChoseServerManager instance() {
        synchronized (ChoseServerManager.class) {
            if (mChoseServerManager == null) {
                mChoseServerManager = new ChoseServerManager();
            }
            return mChoseServerManager;
        }
    }

    @Override
    protected void call_fun_param(FormBody.Builder aBuilder, String[] aArgs) {
        // aArgs[0] is sent as aPhone; an empty array throws inside the base flow and is reported
        // with the network-busy text.
        aBuilder.add("aPhone", aArgs[0]);
    }

    /**
     * A nonzero status sends the server msg with the failure code and returns false, so parseJson
     * is skipped and the bean keeps its earlier contents.
     */
    @Override
    protected boolean parseStatus(JSONObject jsonObject, int status, String msg,Handler aHandler, int[] aHandlerState) throws Exception {
        // 不是0就报错
        if (status != 0) {
            HandlerUtils.sendMessage(aHandler, aHandlerState[1], msg);
            return false;
        }
        // 继续走
        return true;
    }

    @Override
    protected boolean parseJson(final JSONObject jsonObject, final Handler aHandler, final int[] aHandlerState) throws Exception {
        {
            // The bean is cleared before parsing, so if the list array is missing, getJSONArray
            // throws, the base class reports the JSON-parse failure, and the bean is left empty.
            ChoseServerBean.instance().clear();
            ChoseServerBean bean = ChoseServerBean.instance();
            ArrayList<ChoseServerBean.ListBean> list = new ArrayList<>();
            JSONArray array = jsonObject.getJSONArray("list");
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                String market_ID = JSONUtils.getString(object, "market_ID");
                String market_address = JSONUtils.getString(object, "market_address");
                String server_port = JSONUtils.getString(object, "server_port");
                String market_name = JSONUtils.getString(object, "market_name");
                // This key is camelCase while most others here use underscores, and its value goes
                // into setMarket_phone.
                String marketPhone = JSONUtils.getString(object, "marketPhone");
                String server_host = JSONUtils.getString(object, "server_host");
                String source_url = JSONUtils.getString(object, "source_url");
                String picture_url = JSONUtils.getString(object, "picture_url");
                // showSource and showDebt are stored as the raw text the server sent; nothing here
                // turns them into booleans.
                String showSource = JSONUtils.getString(object, "showSource");
                String showDebt = JSONUtils.getString(object, "showDebt");


                ChoseServerBean.ListBean listBean = new ChoseServerBean.ListBean();
                listBean.setMarket_address(market_address);
                listBean.setMarket_ID(market_ID);
                listBean.setMarket_name(market_name);
                listBean.setServer_port(server_port);
                listBean.setServer_host(server_host);
                listBean.setSource_url(source_url);
                listBean.setPicture_url(picture_url);
                listBean.setShowSource(showSource);
                listBean.setMarket_phone(marketPhone);
                listBean.setShowDebt(showDebt);

                list.add(listBean);
            }
            // An empty list array stores an empty list, and the call still counts as success.
            bean.setList(list);
            return true;
        }

    }

    @Override
    protected String call_fun_name() {
        return "reqMarketList";
    }
}
