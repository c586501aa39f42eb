/*
 * Pages through "tangyu_arrears_list" and accumulates the buyer name, card and money of each entry
 * in the TangYuBean_arrearsList singleton. The page value sent is read from that same bean, and
 * parseJson writes the reply's "page" back into it. The bean therefore carries the paging position
 * from one call to the next.
 */
package com.tortalia.printseller.data;

import android.os.Handler;

import com.tortalia.printseller.bean.TangYuBean_arrearsList;
import com.tortalia.printseller.utils.HandlerUtils;
import com.tortalia.printseller.utils.JSONUtils;

import java.util.ArrayList;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class TangYuManager_arrearsList extends BaseManager_httpPost {
    /**
     * Shared instance, created lazily by instance() behind a private constructor.
     */
    private static TangYuManager_arrearsList mTangYuManager_arrearsList = null;

    private TangYuManager_arrearsList() {
    }

    public static TangYuManager_arrearsList instance() {
        if (mTangYuManager_arrearsList == null) {
            synchronized (TangYuManager_arrearsList.class) {
                if (mTangYuManager_arrearsList == null)
                    mTangYuManager_arrearsList = new TangYuManager_arrearsList();
            }
        }
        return mTangYuManager_arrearsList;
    }

    @Override
    protected void call_fun_param(FormBody.Builder params, String[] values) {
        params.add("uuid", values[0]);
        // Only values[0] comes from the caller. page comes from the bean, so whatever the last
        // reply stored, or the bean's starting value, is what gets requested.
        params.add("page", TangYuBean_arrearsList.instance().getPage());
    }

    @Override
    protected String call_fun_name() {
        return "tangyu_arrears_list";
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
        // Unlike the other list managers, the bean is not cleared here. Nothing in this method
        // resets page or list, so starting over requires resetting the bean before the request.
        TangYuBean_arrearsList arrears = TangYuBean_arrearsList.instance();
        String page = JSONUtils.getString(jo, "page");
        // page is stored before "list" is read, so if "list" is missing the page value is updated
        // while no entries are added.
        arrears.setPage(page);
        ArrayList<TangYuBean_arrearsList.ListBean> items = new ArrayList<>();
        JSONArray listArray = jo.getJSONArray("list");
        for (int i = 0; i < listArray.length(); i++) {
            JSONObject itemJson = listArray.getJSONObject(i);
            String buyerName = JSONUtils.getString(itemJson, "buyerName");
            String buyerCard = JSONUtils.getString(itemJson, "buyerCard");
            String money = JSONUtils.getString(itemJson, "money");
            TangYuBean_arrearsList.ListBean bean = new TangYuBean_arrearsList.ListBean();
            bean.setBuyerName(buyerName);
            bean.setBuyerCard(buyerCard);
            bean.setMoney(money);
            items.add(bean);
        }
        // Appends to the existing list so that pages accumulate
        arrears.getList().addAll(items);
        // Returns true once every entry has been read.
        return true;
    }
}
