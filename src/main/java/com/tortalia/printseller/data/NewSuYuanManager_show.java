/*
 * Sends the "get_sy_record_state" post with just a uuid and copies five top-level string fields of
 * the reply into the NewSuYuanBean_show singleton. Status 0 is the only accepted status. Every
 * other status, -5 included, posts the server message under messageIds[1] and returns false. On
 * success parseJson clears the shared bean before setting its fields, so readers see only the
 * latest reply.
 */
package com.tortalia.printseller.data;

import android.os.Handler;

import com.tortalia.printseller.bean.NewSuYuanBean_show;
import com.tortalia.printseller.utils.HandlerUtils;
import com.tortalia.printseller.utils.JSONUtils;

import okhttp3.FormBody;

import org.json.JSONObject;

public class NewSuYuanManager_show extends BaseManager_httpPost {


    private static NewSuYuanManager_show mNewSuYuanManager_show;

    private NewSuYuanManager_show() {
    }

    public static NewSuYuanManager_show instance() {
        if (null == mNewSuYuanManager_show) {
            synchronized (NewSuYuanManager_show.class) {
                if (null == mNewSuYuanManager_show) {
                    mNewSuYuanManager_show = new NewSuYuanManager_show();
                }
            }
        }

        return mNewSuYuanManager_show;
    }


    @Override
    protected void call_fun_param(FormBody.Builder builder, String[] obj) {
        // Only obj[0] is read, so extra entries are ignored. An empty array throws
        // ArrayIndexOutOfBoundsException.
        builder.add("uuid", obj[0]);
    }


    @Override
    protected boolean parseStatus(JSONObject jsonObject, int status, String msg, Handler handler, int[] messageIds) throws Exception {
        boolean flag = true;
        switch (status) {
            // The -5 branch is listed separately but acts the same as default: both send msg under
            // messageIds[1] and return false.
            case -5:
                HandlerUtils.sendMessage(handler, messageIds[1], msg);
                flag = false;
                break;
            case 0:
                break;
            default:
                HandlerUtils.sendMessage(handler, messageIds[1], msg);
                flag = false;
                break;
        }

        return flag;
    }

    @Override
    protected boolean parseJson(JSONObject jsonObject, Handler handler, int[] messageIds) throws Exception {
        NewSuYuanBean_show.instance().clear();
        NewSuYuanBean_show instance = NewSuYuanBean_show.instance();
        // Fields come from the top level of the reply object, not from a nested array as in the
        // product list request. The bean's setters receive whatever JSONUtils.getString returns
        // for each key.
        String enterStatus = JSONUtils.getString(jsonObject, "enterStatus");
        String name = JSONUtils.getString(jsonObject, "name");
        String id_num = JSONUtils.getString(jsonObject, "id_num");
        String record_time = JSONUtils.getString(jsonObject, "record_time");
        String inquire_time = JSONUtils.getString(jsonObject, "inquire_time");
        instance.setEnterStatus(enterStatus);
        instance.setName(name);
        instance.setId_num(id_num);
        instance.setRecord_time(record_time);
        instance.setInquire_time(inquire_time);
        return true;
    }

    @Override
    protected String call_fun_name() {
        return "get_sy_record_state";
    }


}
