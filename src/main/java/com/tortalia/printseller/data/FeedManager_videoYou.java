/*
 * Loads video name and URL pairs for a uuid into the FeedBean_videoYou singleton. parseStatus
 * accepts only status 0, otherwise forwarding msg under mArrWhat[1]. parseJson replaces the bean's
 * list with one ListBean per element of the response's "list" array.
 */
package com.tortalia.printseller.data;

import android.os.Handler;

import com.tortalia.printseller.bean.FeedBean_videoYou;
import com.tortalia.printseller.utils.HandlerUtils;
import com.tortalia.printseller.utils.JSONUtils;

import java.util.ArrayList;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class FeedManager_videoYou extends BaseManager_httpPost {

    private static FeedManager_videoYou mFeedManager_videoYou;

    /**
     * The inner null check under the class lock keeps a waiting thread from building a second
     * instance.
     */
    public static FeedManager_videoYou instance() {
        if (mFeedManager_videoYou == null) {
            synchronized (FeedManager_videoYou.class) {
                if (mFeedManager_videoYou == null) {
                    mFeedManager_videoYou = new FeedManager_videoYou();
                }
            }
        }
        return mFeedManager_videoYou;
    }

    @Override
    protected void call_fun_param(FormBody.Builder formBody, String[] params) {
        // Only uuid is sent, at params[0].
        formBody.add("uuid", params[0]);
    }

    @Override
    protected boolean parseStatus(JSONObject jsonObject, int status, String msg, Handler mHandler, int[] mArrWhat) throws Exception {
        boolean result = true;

        // A nonzero status sends msg under what code mArrWhat[1] and returns false.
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
        // clear() runs before "list" is read. setList is reached only if every element parses. An
        // empty array leaves the bean holding an empty list.
        FeedBean_videoYou.instance().clear();
        FeedBean_videoYou videoYou = FeedBean_videoYou.instance();
        ArrayList<FeedBean_videoYou.ListBean> list = new ArrayList<>();
        JSONArray jsonArray = jsonObject.getJSONArray("list");

        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject2 = jsonArray.getJSONObject(i);
            String videoName = JSONUtils.getString(jsonObject2, "videoName");
            String videoURL = JSONUtils.getString(jsonObject2, "videoURL");

            FeedBean_videoYou.ListBean listBean = new FeedBean_videoYou.ListBean();
            listBean.setVideoName(videoName);
            listBean.setVideoURL(videoURL);
            list.add(listBean);
        }
        videoYou.setList(list);

        return true;
    }

    @Override
    protected String call_fun_name() {
        return "reqVideoPlayList";
    }
}
