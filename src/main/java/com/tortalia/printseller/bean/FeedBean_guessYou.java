/*
 * Keeps common questions as id and name pairs in one shared object from instance(); a caller fills
 * the list, others read it through getList, and clear() leaves later instance() calls an empty
 * object.
 */
package com.tortalia.printseller.bean;

import java.util.ArrayList;

/**
 * Process-wide list of common questions as id and name pairs.
 */
public class FeedBean_guessYou {
    private static final String TAG = FeedBean_guessYou.class.getSimpleName();

    private static FeedBean_guessYou mFeedBean_guessYou;

    private ArrayList<ListBean> list = new ArrayList<>();

    private FeedBean_guessYou() {
    }

    /**
     * Creates the object on the first call only; rechecking null under the class lock stops a
     * thread that passed the outer check from making a second one.
     */
    public static FeedBean_guessYou instance() {
        if (mFeedBean_guessYou == null) {
            synchronized (FeedBean_guessYou.class) {
                if (mFeedBean_guessYou == null) {
                    mFeedBean_guessYou = new FeedBean_guessYou();
                }
            }
        }
        return mFeedBean_guessYou;
    }

    /**
     * Replaces the shared instance; references fetched before keep the old data.
     */
    public void clear() {
        mFeedBean_guessYou = new FeedBean_guessYou();
    }

    public ArrayList<ListBean> getList() {
        return list;
    }

    /**
     * Stores the given list itself; passing null makes getList return null.
     */
    public void setList(ArrayList<ListBean> list) {
        this.list = list;
    }

    /**
     * Both fields start as "", so a pair never filled reads as empty text.
     */
    public static class ListBean {
        private String questionID = "";
        private String questionName = "";

        public String getQuestionID() {
            return questionID;
        }

        public void setQuestionID(String questionID) {
            this.questionID = questionID;
        }

        public String getQuestionName() {
            return questionName;
        }

        public void setQuestionName(String questionName) {
            this.questionName = questionName;
        }
    }
}
