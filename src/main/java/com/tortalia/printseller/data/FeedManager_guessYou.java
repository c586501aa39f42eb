/*
 * Loads question ID and question name pairs for a uuid into the FeedBean_guessYou singleton.
 * parseStatus accepts only status 0, forwarding msg under mArrWhat[1] otherwise. parseJson
 * replaces the bean's list with one ListBean per element of the response's "list" array.
 */
package com.tortalia.printseller.data;

import android.os.Handler;

import com.tortalia.printseller.bean.FeedBean_guessYou;
import com.tortalia.printseller.utils.HandlerUtils;
import com.tortalia.printseller.utils.JSONUtils;

import java.util.ArrayList;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class FeedManager_guessYou extends BaseManager_httpPost {

    private static FeedManager_guessYou mFeedManager_guessYou;

    /**
     * The inner null check under the class lock stops a waiting thread from creating a second
     * instance.
     */
    public static FeedManager_guessYou instance() {
        if (mFeedManager_guessYou == null) {
            synchronized (FeedManager_guessYou.class) {
                if (mFeedManager_guessYou == null) {
                    mFeedManager_guessYou = new FeedManager_guessYou();
                }
            }
        }
        return mFeedManager_guessYou;
    }

    @Override
    protected void call_fun_param(FormBody.Builder formBody, String[] params) {
        // params needs only uuid, at index 0.
        formBody.add("uuid", params[0]);
    }

    @Override
    protected boolean parseStatus(JSONObject jsonObject, int status, String msg, Handler mHandler, int[] mArrWhat) throws Exception {
        boolean result = true;

        // A nonzero status sends msg with what code mArrWhat[1] and returns false. mArrWhat needs
        // at least two entries.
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
        // clear() runs before the array is read. setList comes only after every element has
        // parsed, so a JSONException partway through leaves the bean's list unreplaced.
        FeedBean_guessYou.instance().clear();
        FeedBean_guessYou guessYou = FeedBean_guessYou.instance();
        ArrayList<FeedBean_guessYou.ListBean> list = new ArrayList<>();
        JSONArray jsonArray = jsonObject.getJSONArray("list");

        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject2 = jsonArray.getJSONObject(i);
            String questionID = JSONUtils.getString(jsonObject2, "questionID");
            String questionName = JSONUtils.getString(jsonObject2, "questionName");

            FeedBean_guessYou.ListBean listBean = new FeedBean_guessYou.ListBean();
            listBean.setQuestionID(questionID);
            listBean.setQuestionName(questionName);
            list.add(listBean);
        }
        guessYou.setList(list);

        return true;
    }

    @Override
    protected String call_fun_name() {
        return "reqQuestionList";
    }
}
