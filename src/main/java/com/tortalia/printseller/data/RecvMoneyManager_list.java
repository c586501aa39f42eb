/*
 * Loads the list of offline scan-pay receipts for a uuid into the shared RecvMoneyBean_list. Each
 * item's order id, money, date, name, phone and pay type are copied as strings into a ListBean.
 * BaseManager_httpPost is given the uuid field, the endpoint name and two hooks. The status check
 * routes status -5 and other failures to different handler messages, and the parser rebuilds the
 * list. instance() returns one shared object.
 */
package com.tortalia.printseller.data;

import android.os.Handler;

import com.tortalia.printseller.bean.RecvMoneyBean_list;
import com.tortalia.printseller.utils.HandlerUtils;
import com.tortalia.printseller.utils.JSONUtils;

import java.util.ArrayList;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class RecvMoneyManager_list extends BaseManager_httpPost {


    private static RecvMoneyManager_list mRecvMoneyManager_list;
    /**
     * Lazily creates one shared instance; the inner null check keeps racing threads from building
     * two.
     */
    public static RecvMoneyManager_list instance() {
        if (mRecvMoneyManager_list == null) {
            synchronized (RecvMoneyManager_list.class) {
                if (mRecvMoneyManager_list == null) {
                    mRecvMoneyManager_list = new RecvMoneyManager_list();
                }
            }
        }
        return mRecvMoneyManager_list;
    }


    @Override
    protected void call_fun_param(FormBody.Builder builder, String[] params) {
        builder.add("uuid", params[0]);
    }


    @Override
    protected String call_fun_name() {
        return "get_offline_scan_pay_list";
    }

    @Override
    protected boolean parseStatus(JSONObject jsonObject, int status,String message,Handler handler,int[] msgWhat) throws Exception {
        boolean ok = true;
        switch (status) {
            case 0: {
                break;
            }
            case -5: {
                ok = false;
                HandlerUtils.sendMessage(handler, msgWhat[2], message);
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

        // The shared bean is cleared first, and the parsed items are set in one call after the
        // loop.
        RecvMoneyBean_list.instance().clear();
        RecvMoneyBean_list recvMoneyBean_list = RecvMoneyBean_list.instance();
        ArrayList<RecvMoneyBean_list.ListBean> listBeans = new ArrayList<>();



        // getJSONArray throws JSONException if "list" is absent or not an array, so an empty list
        // must come back as an empty array.
        JSONArray data = jsonObject.getJSONArray("list");
        for (int i = 0; i < data.length() ; i++) {
            JSONObject temp = data.getJSONObject(i);
            // A new ListBean is made per element, so the items in the list never share an object.
            RecvMoneyBean_list.ListBean listBean = new RecvMoneyBean_list.ListBean();
            String order_id = JSONUtils.getString(temp,"order_id");
            String money = JSONUtils.getString(temp,"money");
            String date = JSONUtils.getString(temp,"date");
            String name = JSONUtils.getString(temp,"name");
            String phone = JSONUtils.getString(temp,"phone");
            String pay_type = JSONUtils.getString(temp,"pay_type");

            listBean.setOrder_id(order_id);
            listBean.setMoney(money);
            listBean.setDate(date);
            listBean.setName(name);
            listBean.setPhone(phone);
            listBean.setPay_type(pay_type);
            listBeans.add(listBean);
        }
        recvMoneyBean_list.setList(listBeans);

        return true;
    }

}
