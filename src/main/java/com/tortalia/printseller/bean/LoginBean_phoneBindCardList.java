package com.tortalia.printseller.bean;

import java.util.ArrayList;

/**
 * Process-wide list of the cards bound to a phone number, or to an id number when switching
 * markets.
 */
public class LoginBean_phoneBindCardList {
    private static final String TAG = LoginBean_phoneBindCardList.class.getSimpleName();

    private static LoginBean_phoneBindCardList mLoginBean_phoneBindCardList;

    private ArrayList<ListBean> list = new ArrayList<>();

    private LoginBean_phoneBindCardList() {
    }

    /**
     * Double-checked creation: the lock is taken only while the instance is still missing.
     */
    public static LoginBean_phoneBindCardList instance() {
        if (mLoginBean_phoneBindCardList == null) {
            synchronized (LoginBean_phoneBindCardList.class) {
                if (mLoginBean_phoneBindCardList == null) {
                    mLoginBean_phoneBindCardList = new LoginBean_phoneBindCardList();
                }
            }
        }
        return mLoginBean_phoneBindCardList;
    }

    /**
     * Replaces the shared instance; references fetched before keep the old data.
     */
    public void clear() {
        mLoginBean_phoneBindCardList = new LoginBean_phoneBindCardList();
    }

    public ArrayList<ListBean> getList() {
        return list;
    }

    /**
     * Keeps the caller's list itself, not a copy.
     */
    public void setList(ArrayList<ListBean> list) {
        this.list = list;
    }

    /**
     * One bound card. balance is filled only by the id-number lookup and stays "" after the phone
     * lookup.
     */
    public static class ListBean {
        private String name = "";
        private String code = "";
        private String balance = "";

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }
    }
}
