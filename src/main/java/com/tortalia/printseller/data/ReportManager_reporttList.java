/*
 * Fetches the "report_list" records for one uuid and stores them in the ReportBean_list singleton.
 * It overrides the hooks of BaseManager_httpPost. call_fun_param fills the form and call_fun_name
 * names the endpoint. parseStatus turns a non-zero status into a handler message, and parseJson
 * rebuilds the stored list from the response's "list" array.
 */
package com.tortalia.printseller.data;

import android.os.Handler;

import com.tortalia.printseller.bean.ReportBean_list;
import com.tortalia.printseller.utils.HandlerUtils;
import com.tortalia.printseller.utils.JSONUtils;

import java.util.ArrayList;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReportManager_reporttList extends BaseManager_httpPost {
    /**
     * Shared instance, created lazily by instance(); the private constructor leaves instance() as
     * the only way to obtain it.
     */
    private static ReportManager_reporttList mReportManager_reporttList = null;

    private ReportManager_reporttList() {
    }

    public static ReportManager_reporttList instance() {
        if (mReportManager_reporttList == null) {
            synchronized (ReportManager_reporttList.class) {
                if (mReportManager_reporttList == null)
                    mReportManager_reporttList = new ReportManager_reporttList();
            }
        }
        return mReportManager_reporttList;
    }

    @Override
    protected void call_fun_param(FormBody.Builder params, String[] values) {
        // values must hold at least one entry, values[0], which is sent as uuid; an empty array
        // throws ArrayIndexOutOfBoundsException.
        params.add("uuid", values[0]);
    }

    @Override
    protected String call_fun_name() {
        return "report_list";
    }

    @Override
    protected boolean parseStatus(JSONObject jsonObject, int status, String msg, Handler handler, int[] distributes_handler_msg) throws Exception {
        boolean flag = true;
        // Any status other than 0 counts as failure: msg is sent to the handler under the code in
        // distributes_handler_msg[1] and false is returned.
        if (status != 0) {
            HandlerUtils.sendMessage(handler, distributes_handler_msg[1], msg);
            flag = false;
        }
        return flag;
    }

    @Override
    protected boolean parseJson(JSONObject jo, Handler handler, int[] distributes_handler_msg) throws Exception {
        // The shared bean is cleared first, so if "list" is missing and getJSONArray throws,
        // callers find the bean in its cleared state rather than holding the previous result.
        ReportBean_list.instance().clear();
        ReportBean_list reportList = ReportBean_list.instance();
        ArrayList<ReportBean_list.listsBean> items = new ArrayList<>();
        JSONArray listArray = jo.getJSONArray("list");
        for (int i = 0; i < listArray.length(); i++) {
            JSONObject itemJson = listArray.getJSONObject(i);
            String id = JSONUtils.getString(itemJson, "id");
            String date = JSONUtils.getString(itemJson, "date");
            String money = JSONUtils.getString(itemJson, "money");
            String pay_state = JSONUtils.getString(itemJson, "pay_state");
            String gen_state = JSONUtils.getString(itemJson, "gen_state");

            ReportBean_list.listsBean itemBean = new ReportBean_list.listsBean();
            itemBean.setId(id);
            itemBean.setDate(date);
            itemBean.setMoney(money);
            itemBean.setPay_state(pay_state);
            itemBean.setGen_state(gen_state);
            items.add(itemBean);
        }
        // The stored list is replaced as a whole. An empty "list" array yields an empty list, and
        // a reply with three items yields exactly three beans in server order.
        reportList.setList(items);
        return true;
    }
}
