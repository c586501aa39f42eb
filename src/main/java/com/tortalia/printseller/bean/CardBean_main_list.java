/*
 * Keeps one list of main cards per process: instance() makes the holder on first use, setList()
 * and getList() share the same list reference, and clear() replaces the holder with an empty one.
 */
package com.tortalia.printseller.bean;

import java.util.ArrayList;

/**
 * Process-wide list of the user's main cards with their holder, loss state and balance.
 */
public class CardBean_main_list {
    private static final String TAG = CardBean_main_list.class.getSimpleName();

    /**
     * Null until the first instance() call; clear() overwrites it.
     */
    private static CardBean_main_list mCardBean_main_list;

    private ArrayList<ListBean> list = new ArrayList<>();

    private CardBean_main_list() {
    }

    public static CardBean_main_list instance() {
        // The class lock is taken only while no holder exists; the inner check stops a waiting
        // thread from building a second one.
        if (mCardBean_main_list == null) {
            synchronized (CardBean_main_list.class) {
                if (mCardBean_main_list == null) {
                    mCardBean_main_list = new CardBean_main_list();
                }
            }
        }
        return mCardBean_main_list;
    }

    /**
     * Replaces the shared instance; references fetched before keep the old data.
     */
    public void clear() {
        mCardBean_main_list = new CardBean_main_list();
    }

    public ArrayList<ListBean> getList() {
        return list;
    }

    /**
     * Keeps the passed list by reference, so later edits to it by the caller show here.
     */
    public void setList(ArrayList<ListBean> list) {
        this.list = list;
    }

    /**
     * isLose is text, so compare it as a string.
     */
    public static class ListBean {
        private String main_card = "";
        private String host_name = "";
        private String isLose = "";
        /**
         * The balance is text as stored, starting empty, so any sum or comparison needs parsing
         * first.
         */
        private String balance = "";

        public String getMain_card() {
            return main_card;
        }

        public void setMain_card(String main_card) {
            this.main_card = main_card;
        }

        public String getHost_name() {
            return host_name;
        }

        public void setHost_name(String host_name) {
            this.host_name = host_name;
        }

        public String getIsLose() {
            return isLose;
        }

        public void setIsLose(String isLose) {
            this.isLose = isLose;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }
    }
}
