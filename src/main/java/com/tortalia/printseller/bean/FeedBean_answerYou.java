/*
 * Holds the help page's question and explanation pairs in one shared object reached through
 * instance(); callers fill it by setList or by adding to the list getList returns, and clear()
 * leaves later instance() calls an empty object.
 */
package com.tortalia.printseller.bean;

import java.util.ArrayList;

/**
 * Process-wide list of question and explanation pairs for the help page.
 */
public class FeedBean_answerYou {
    private static final String TAG = FeedBean_answerYou.class.getSimpleName();

    private static FeedBean_answerYou mFeedBean_answerYou;

    private ArrayList<ListBean> list = new ArrayList<>();

    private FeedBean_answerYou() {
    }

    /**
     * Builds the object on the first call only; the null check repeated under the class lock keeps
     * two threads that both saw null from each creating one.
     */
    public static FeedBean_answerYou instance() {
        if (mFeedBean_answerYou == null) {
            synchronized (FeedBean_answerYou.class) {
                if (mFeedBean_answerYou == null) {
                    mFeedBean_answerYou = new FeedBean_answerYou();
                }
            }
        }
        return mFeedBean_answerYou;
    }

    /**
     * Replaces the shared instance; references fetched before keep the old data.
     */
    public void clear() {
        mFeedBean_answerYou = new FeedBean_answerYou();
    }

    /**
     * Returns the stored list itself, so adding to it changes what every holder of this object
     * sees.
     */
    public ArrayList<ListBean> getList() {
        return list;
    }

    public void setList(ArrayList<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String question = "";
        private String explain = "";

        public String getQuestion() {
            return question;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        public String getExplain() {
            return explain;
        }

        public void setExplain(String explain) {
            this.explain = explain;
        }
    }
}
