/*
 * Fetches account entries from pay_api/get_account_list with only the uuid as a form field and
 * stores them in the shared EleAccBean_bankList as Account objects. A nonzero status sends msg to
 * the handler under what[1]; parseJson reads four string fields per element.
 */
package com.tortalia.printseller.data;

import android.os.Handler;

import com.tortalia.printseller.bean.EleAccBean_bankList;
import com.tortalia.printseller.utils.HandlerUtils;
import com.tortalia.printseller.utils.JSONUtils;

import java.util.ArrayList;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class EleManager_account_list extends BaseManager_httpPost {

    private static EleManager_account_list mEleManager_account_list;


    private EleManager_account_list(){
    }

    public static EleManager_account_list instance() {
        if (null == mEleManager_account_list) {
            synchronized (EleManager_account_list.class) {
                if (null == mEleManager_account_list) {
                    mEleManager_account_list = new EleManager_account_list();
                }
            }
        }
        return mEleManager_account_list;
    }

    @Override
    protected void call_fun_param(FormBody.Builder fb, String[] params) {
        fb.add("uuid", params[0]);
    }

    @Override
    protected boolean parseStatus(JSONObject jobj, int status_code, String msg, Handler h, int[] what) throws Exception {
        boolean is_success = true;
        if (status_code != 0) {
            HandlerUtils.sendMessage(h, what[1], msg);
            is_success = false;
        }
        return is_success;
    }

    @Override
    protected boolean parseJson(JSONObject jobj, Handler h, int[] what) throws Exception {
        // The bean is cleared before the loop; with an empty list array no Account is set
        // afterwards.
        EleAccBean_bankList.instance().clear();
        final EleAccBean_bankList data = EleAccBean_bankList.instance();
        JSONArray listArray = jobj.getJSONArray("list");
        for (int j = 0; j < listArray.length(); ++j) {
            JSONObject listObj = listArray.getJSONObject(j);
            EleAccBean_bankList.Account account = new EleAccBean_bankList.Account();
            // Bank and phone lists start as empty ArrayLists because the reply parsed here fills
            // neither, so code reading an Account gets empty lists rather than null.
            account.setBankList(new ArrayList<>());
            account.setPhoneList(new ArrayList<>());

            // The reply key certificateNo is stored through setIdNum; the other three keys map to
            // setters of the same names.
            account.setIdNum(JSONUtils.getString(listObj, "certificateNo"));
            account.setUserName(JSONUtils.getString(listObj, "userName"));
            account.setUserApiName(JSONUtils.getString(listObj, "userApiName"));
            account.setAccountStatus(JSONUtils.getString(listObj, "accountStatus"));

            data.setAccount(account);
        }
        return true;
    }


    @Override
    protected String call_fun_name() {
        // The call name includes a path segment, unlike the plain names used by the other managers
        // here.
        return "pay_api/get_account_list";
    }

}
