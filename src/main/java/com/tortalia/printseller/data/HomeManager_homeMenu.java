/*
 * Requests the home menu for a uuid, user type and main card. Each entry's name and id is stored
 * in the HomeBean_menuList singleton. parseStatus accepts only status 0, and parseJson replaces
 * the bean's list with one ListBean per element of the response's "list" array.
 */
package com.tortalia.printseller.data;

import android.os.Handler;

import com.tortalia.printseller.bean.HomeBean_menuList;
import com.tortalia.printseller.utils.HandlerUtils;
import com.tortalia.printseller.utils.JSONUtils;

import java.util.ArrayList;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 首页菜单请求
 */
public class HomeManager_homeMenu extends BaseManager_httpPost {

    /**
     * Private, so the only instance is the one instance() creates.
     */
    private HomeManager_homeMenu() {

    }

    private static HomeManager_homeMenu mHomeManager_homeMenu;

    /**
     * The inner null check under the class lock keeps a thread that waited on the lock from
     * overwriting the instance another thread created.
     */
    public static HomeManager_homeMenu instance() {
        if (mHomeManager_homeMenu == null) {
            synchronized (HomeManager_homeMenu.class) {
                if (mHomeManager_homeMenu == null) {
                    mHomeManager_homeMenu = new HomeManager_homeMenu();
                }
            }
        }
        return mHomeManager_homeMenu;
    }

    /**
     * @param formBody HttpRequest
     * @param param    请求参数: uuid、aUserType、aMainCard
     */
    @Override
    protected void call_fun_param(FormBody.Builder formBody, String[] param) {
        // param needs three entries. A shorter array throws ArrayIndexOutOfBoundsException before
        // the request is built.
        formBody.add("uuid", param[0]);
        formBody.add("aUserType", param[1]);
        formBody.add("aMainCard", param[2]);
    }

    @Override
    protected boolean parseStatus(JSONObject jsonObject, int status, String msg, Handler mHandler, int[] mArrWhat) throws Exception {
        boolean result = true;

        // Any status other than 0 forwards msg under what code mArrWhat[1] and returns false.
        switch (status) {
            case 0:
                break;
            default:
                result = false;
                HandlerUtils.sendMessage(mHandler, mArrWhat[1], msg);
                break;
        }
        return result;
    }

    @Override
    protected boolean parseJson(JSONObject jsonObject, Handler mHandler, int[] mArrWhat) throws Exception {
        // clear() runs before the array is read. If "list" is missing, getJSONArray throws
        // JSONException and the bean is left cleared with no new list. An empty array stores an
        // empty list.
        HomeBean_menuList.instance().clear();
        HomeBean_menuList menuBean_menuList = HomeBean_menuList.instance();
        ArrayList<HomeBean_menuList.ListBean> list = new ArrayList<HomeBean_menuList.ListBean>();
        JSONArray jsonArray = jsonObject.getJSONArray("list");

        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject2 = jsonArray.getJSONObject(i);
            String name = JSONUtils.getString(jsonObject2, "name");
            String id = JSONUtils.getString(jsonObject2, "id");

            HomeBean_menuList.ListBean list_Bean = new HomeBean_menuList.ListBean();
            list_Bean.setName(name);
            list_Bean.setId(id);
            list.add(list_Bean);
        }
        menuBean_menuList.setList(list);

        return true;
    }

    /**
     * @return 方法名
     */
    @Override
    protected String call_fun_name() {
        return "getHomeMenu";
    }
}
