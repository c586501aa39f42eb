/*
 * Fetches the cards bound to a phone number. Three positional params become the aPhone, aUserType
 * and mkt_key form fields for the remote function "getPhoneBindCardList". On a zero status,
 * parseJson rebuilds the shared LoginBean_phoneBindCardList singleton from the reply's "list"
 * array. Any other status posts the server message to the handler and returns false.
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

public class LoginManager_getPhoneBindCardList extends BaseManager_httpPost {

    private static LoginManager_getPhoneBindCardList mLoginManager_getPhoneBindCardList;

    /**
     * Same double-checked lazy creation as the other managers; the second null test inside the
     * lock prevents two racing callers from each creating an instance.
     */
    public static LoginManager_getPhoneBindCardList instance() {
        if (mLoginManager_getPhoneBindCardList == null) {
            synchronized (LoginManager_getPhoneBindCardList.class) {
                if (mLoginManager_getPhoneBindCardList == null) {
                    mLoginManager_getPhoneBindCardList = new LoginManager_getPhoneBindCardList();
                }
            }
        }
        return mLoginManager_getPhoneBindCardList;
    }

    @Override
    protected void call_fun_param(FormBody.Builder builder, String[] params) {
        // params needs three or more entries, in the order phone, user type, mkt_key.
        builder.add("aPhone", params[0]);
        builder.add("aUserType", params[1]);
        builder.add("mkt_key", params[2]);
    }

    /**
     * A non-zero status sends msg with what = msgWhat[1] and returns false; 0 returns true.
     */
    @Override
    protected boolean parseStatus(JSONObject jsonObject, int status, String msg, Handler h, int[] msgWhat) throws Exception {
        boolean isSuc = true;
        if (status != 0) {
            isSuc = false;
            HandlerUtils.sendMessage(h, msgWhat[1], msg);
        } else {
            isSuc = true;
        }
        return isSuc;
    }

    @Override
    protected boolean parseJson(JSONObject jsonObject, Handler h, int[] msgWhat) throws Exception {
        // The singleton is cleared before the "list" lookup. A JSONException from a missing "list"
        // key therefore leaves the bean cleared rather than holding stale cards.
        LoginBean_phoneBindCardList.instance().clear();
        LoginBean_phoneBindCardList dataBean = LoginBean_phoneBindCardList.instance();
        ArrayList<LoginBean_phoneBindCardList.ListBean> dataBeanList = new ArrayList<>();
        JSONArray dataBeanJson = jsonObject.getJSONArray("list");
        for (int i = 0; i < dataBeanJson.length(); ++i) {
            JSONObject itemJson = dataBeanJson.getJSONObject(i);
            // Each entry contributes only name and code; any other keys in the item are ignored.
            String name = JSONUtils.getString(itemJson, "name");
            String code = JSONUtils.getString(itemJson, "code");
            LoginBean_phoneBindCardList.ListBean item = new LoginBean_phoneBindCardList.ListBean();
            item.setCode(code);
            item.setName(name);
            dataBeanList.add(item);
        }
        dataBean.setList(dataBeanList);
        return true;
    }


    @Override
    protected String call_fun_name() {
        return "getPhoneBindCardList";
    }
}
