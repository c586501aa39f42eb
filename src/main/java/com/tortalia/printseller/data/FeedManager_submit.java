/*
 * Posts a feedback submission made of seven form fields. Success rests on status 0 alone, because
 * nothing from the response body is read or stored.
 */
package com.tortalia.printseller.data;

import android.os.Handler;

import com.tortalia.printseller.utils.HandlerUtils;

import okhttp3.FormBody;

import org.json.JSONObject;

public class FeedManager_submit extends BaseManager_httpPost {

    private static FeedManager_submit mFeedManager_submit;

    /**
     * The second null check inside the lock stops a thread that waited from replacing the existing
     * instance.
     */
    public static FeedManager_submit instance() {
        if (mFeedManager_submit == null) {
            synchronized (FeedManager_submit.class) {
                if (mFeedManager_submit == null) {
                    mFeedManager_submit = new FeedManager_submit();
                }
            }
        }
        return mFeedManager_submit;
    }

    @Override
    protected void call_fun_param(FormBody.Builder formBody, String[] params) {
        // params needs seven entries, in order: uuid, app name, app version, system, platform,
        // feedback type, suggestions. A shorter array throws ArrayIndexOutOfBoundsException.
        formBody.add("uuid", params[0]);
        formBody.add("aAppName", params[1]);
        formBody.add("aAppVersion", params[2]);
        formBody.add("aSysTem", params[3]);
        formBody.add("aPlatform", params[4]);
        formBody.add("aBackType", params[5]);
        formBody.add("aSuggestions", params[6]);
    }

    @Override
    protected boolean parseStatus(JSONObject jsonObject, int status, String msg, Handler mHandler, int[] mArrWhat) throws Exception {
        boolean result = true;

        // Any nonzero status forwards msg with what code mArrWhat[1] and returns false.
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

        // Returns true without reading jsonObject; this endpoint fills no bean.
        return true;
    }

    @Override
    protected String call_fun_name() {
        return "submitFeedBack";
    }
}
