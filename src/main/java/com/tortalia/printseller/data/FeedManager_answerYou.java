/*
 * Requests the question-and-explanation list for one question ID and stores it in the
 * FeedBean_answerYou singleton. call_fun_param sends uuid and questionID. parseStatus passes only
 * status 0 and forwards msg otherwise. parseJson rebuilds the bean's list from the response's
 * "list" array, one ListBean per element.
 */
package com.tortalia.printseller.data;

import android.os.Handler;

import com.tortalia.printseller.bean.FeedBean_answerYou;
import com.tortalia.printseller.utils.HandlerUtils;
import com.tortalia.printseller.utils.JSONUtils;

import java.util.ArrayList;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class FeedManager_answerYou extends BaseManager_httpPost {

    private static FeedManager_answerYou mFeedManager_answerYou;

    /**
     * Lazily creates the instance once. The inner null check stops a thread that waited on the
     * lock from building a second one.
     */
    public static FeedManager_answerYou instance() {
        if (mFeedManager_answerYou == null) {
            synchronized (FeedManager_answerYou.class) {
                if (mFeedManager_answerYou == null) {
                    mFeedManager_answerYou = new FeedManager_answerYou();
                }
            }
        }
        return mFeedManager_answerYou;
    }

    @Override
    protected void call_fun_param(FormBody.Builder formBody, String[] params) {
        // params must hold uuid at index 0 and questionID at index 1. A shorter array throws
        // ArrayIndexOutOfBoundsException.
        formBody.add("uuid", params[0]);
        formBody.add("questionID", params[1]);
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
        // clear() runs first, and the new list is assigned only after the loop. If getJSONArray or
        // getJSONObject throws on a malformed response, setList is never reached.
        FeedBean_answerYou.instance().clear();
        FeedBean_answerYou answerYou = FeedBean_answerYou.instance();
        ArrayList<FeedBean_answerYou.ListBean> list = new ArrayList<>();
        JSONArray jsonArray = jsonObject.getJSONArray("list");

        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject2 = jsonArray.getJSONObject(i);
            String question = JSONUtils.getString(jsonObject2, "question");
            String explain = JSONUtils.getString(jsonObject2, "explain");

            FeedBean_answerYou.ListBean listBean = new FeedBean_answerYou.ListBean();
            listBean.setQuestion(question);
            // Two full-width spaces are prepended to every explanation, so each stored explanation
            // starts indented.
            listBean.setExplain("　　" + explain);
            list.add(listBean);
        }
        answerYou.setList(list);

        return true;
    }

    @Override
    protected String call_fun_name() {
        return "reqExplainList";
    }
}
