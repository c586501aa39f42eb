/*
 * Fetches the detail of one report task from "report_detail" by uuid and task_id. It copies
 * fourteen top-level string fields of the reply into the ReportBean_taskInfo singleton.
 * call_fun_param builds the form and parseStatus reports a non-zero status through the handler.
 * parseJson overwrites the bean field by field.
 */
package com.tortalia.printseller.data;

import android.os.Handler;

import com.tortalia.printseller.bean.ReportBean_taskInfo;
import com.tortalia.printseller.utils.HandlerUtils;
import com.tortalia.printseller.utils.JSONUtils;

import okhttp3.FormBody;

import org.json.JSONObject;

public class ReportManager_taskInfo extends BaseManager_httpPost {
    /**
     * Shared instance, created lazily by instance() behind a private constructor.
     */
    private static ReportManager_taskInfo mReportManager_taskInfo = null;

    private ReportManager_taskInfo() {
    }

    public static ReportManager_taskInfo instance() {
        if (mReportManager_taskInfo == null) {
            synchronized (ReportManager_taskInfo.class) {
                if (mReportManager_taskInfo == null)
                    mReportManager_taskInfo = new ReportManager_taskInfo();
            }
        }
        return mReportManager_taskInfo;
    }

    @Override
    protected void call_fun_param(FormBody.Builder params, String[] values) {
        // values needs at least two entries: values[0] is sent as uuid and values[1] as task_id.
        params.add("uuid", values[0]);
        params.add("task_id", values[1]);
    }

    @Override
    protected String call_fun_name() {
        return "report_detail";
    }

    @Override
    protected boolean parseStatus(JSONObject jsonObject, int status, String msg, Handler handler, int[] distributes_handler_msg) throws Exception {
        boolean flag = true;
        // A non-zero status sends msg under distributes_handler_msg[1] and returns false.
        if (status != 0) {
            HandlerUtils.sendMessage(handler, distributes_handler_msg[1], msg);
            flag = false;
        }
        return flag;
    }

    @Override
    protected boolean parseJson(JSONObject jo, Handler handler, int[] distributes_handler_msg) throws Exception {
        // The bean is cleared before reading so no field from an earlier task survives. Every
        // field below is read from the top level of the reply, not from a nested "list".
        ReportBean_taskInfo.instance().clear();
        ReportBean_taskInfo taskInfo = ReportBean_taskInfo.instance();
        String task_id = JSONUtils.getString(jo, "task_id");
        String create_time = JSONUtils.getString(jo, "create_time");
        String finish_time = JSONUtils.getString(jo, "finish_time");
        String gen_state = JSONUtils.getString(jo, "gen_state");
        String down_url = JSONUtils.getString(jo, "down_url");
        String password = JSONUtils.getString(jo, "password");
        String date_type = JSONUtils.getString(jo, "date_type");
        String deal_type = JSONUtils.getString(jo, "deal_type");
        String order_type = JSONUtils.getString(jo, "order_type");
        String pay_state = JSONUtils.getString(jo, "pay_state");
        String order_money = JSONUtils.getString(jo, "order_money");
        String real_money = JSONUtils.getString(jo, "real_money");
        String begin_time = JSONUtils.getString(jo, "begin_time");
        String end_time = JSONUtils.getString(jo, "end_time");
        // Each value goes to the setter named after its key, for example "real_money" to
        // setReal_money, so a new response field needs both a read above and a setter call here.
        taskInfo.setTask_id(task_id);
        taskInfo.setCreate_time(create_time);
        taskInfo.setFinish_time(finish_time);
        taskInfo.setGen_state(gen_state);
        taskInfo.setDown_url(down_url);
        taskInfo.setPassword(password);
        taskInfo.setDate_type(date_type);
        taskInfo.setDeal_type(deal_type);
        taskInfo.setOrder_type(order_type);
        taskInfo.setPay_state(pay_state);
        taskInfo.setOrder_money(order_money);
        taskInfo.setReal_money(real_money);
        taskInfo.setBegin_time(begin_time);
        taskInfo.setEnd_time(end_time);
        // Returns true unconditionally; a parsing problem surfaces only as an exception from the
        // JSON calls.
        return true;
    }
}
