/*
 * Keeps one list of secondary card codes per process: instance() creates it lazily, setCodeList()
 * installs a list by reference and getCodeList() returns that same list, while clear() swaps in a
 * holder whose list is empty.
 */
package com.tortalia.printseller.bean;

import java.util.ArrayList;

/**
 * Process-wide list of the user's secondary cards (codes), each with the phone and name bound
 * to it.
 */
public class CardBean_vice_list {
    private static final String TAG = CardBean_vice_list.class.getSimpleName();

    /**
     * Null until the first instance() call; after clear() it names the new holder.
     */
    private static CardBean_vice_list mCardBean_vice_list;

    private ArrayList<CodeListBean> codeList = new ArrayList<>();

    private CardBean_vice_list() {
    }

    public static CardBean_vice_list instance() {
        // The lock is taken only while the holder is missing; the inner check keeps a waiting
        // thread from making another.
        if (mCardBean_vice_list == null) {
            synchronized (CardBean_vice_list.class) {
                if (mCardBean_vice_list == null) {
                    mCardBean_vice_list = new CardBean_vice_list();
                }
            }
        }
        return mCardBean_vice_list;
    }

    /**
     * Replaces the shared instance; references fetched before keep the old data.
     */
    public void clear() {
        mCardBean_vice_list = new CardBean_vice_list();
    }

    public ArrayList<CodeListBean> getCodeList() {
        return codeList;
    }

    /**
     * No copy is made, so the holder and the caller share the list.
     */
    public void setCodeList(ArrayList<CodeListBean> codeList) {
        this.codeList = codeList;
    }

    /**
     * isLose is text, so compare it as a string.
     */
    public static class CodeListBean {
        /**
         * Code, name and phone are text, each starting as an empty string rather than null.
         */
        private String mcode = "";
        private String mname = "";
        private String mtel = "";
        private String isLose = "";

        public String getMcode() {
            return mcode;
        }

        public void setMcode(String mcode) {
            this.mcode = mcode;
        }

        public String getMname() {
            return mname;
        }

        public void setMname(String mname) {
            this.mname = mname;
        }

        public String getMtel() {
            return mtel;
        }

        public void setMtel(String mtel) {
            this.mtel = mtel;
        }

        public String getIsLose() {
            return isLose;
        }

        public void setIsLose(String isLose) {
            this.isLose = isLose;
        }
    }
}
