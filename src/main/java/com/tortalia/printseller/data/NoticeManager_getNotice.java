/*
 * Requests "getNotice" with the caller's uuid and stores the reply's "desc" string as the notice
 * in the NoticeBean_getNotice singleton. Any status other than 0 posts the server message under
 * messageIds[1] and returns false. On status 0, parseJson clears the shared bean and then sets the
 * notice, so the bean holds only this reply's text.
 */
package com.tortalia.printseller.data;

import android.os.Handler;

import com.tortalia.printseller.bean.NoticeBean_getNotice;
import com.tortalia.printseller.utils.HandlerUtils;
import com.tortalia.printseller.utils.JSONUtils;

import okhttp3.FormBody;

import org.json.JSONObject;

public class NoticeManager_getNotice extends BaseManager_httpPost {

    private static NoticeManager_getNotice mNoticeManager_getNotice;

    private NoticeManager_getNotice() {
    }

    public static NoticeManager_getNotice instance() {
        if (null == mNoticeManager_getNotice) {
            synchronized (NoticeManager_getNotice.class) {
                if (null == mNoticeManager_getNotice) {
                    mNoticeManager_getNotice = new NoticeManager_getNotice();
                }
            }
        }

        return mNoticeManager_getNotice;
    }

    @Override
    protected void call_fun_param(FormBody.Builder builder, String[] obj) {
        // Only obj[0] is read; the array must hold at least one entry.
        builder.add("uuid", obj[0]);
    }

    @Override
    protected boolean parseStatus(JSONObject jsonObject, int status, String msg, Handler handler, int[] messageIds)
            throws Exception {

        boolean flag = true;

        // Every non-zero status takes the default branch, so messageIds must have an entry at
        // index 1.
        switch (status) {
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
        NoticeBean_getNotice.instance().clear();

        String desc = JSONUtils.getString(jsonObject, "desc");
        NoticeBean_getNotice.instance().setNotice(desc);

        return true;
    }

    @Override
    protected String call_fun_name() {
        return "getNotice";
    }
}
