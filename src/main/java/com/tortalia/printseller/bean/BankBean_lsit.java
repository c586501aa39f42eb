/*
 * Keeps one list of bound bank cards per process. instance() creates the holder lazily under a
 * class lock, setList() installs a list by reference and getList() returns it. clear() swaps in a
 * new holder whose list is empty. Each entry is a set of text fields that start as empty strings,
 * so none holds null unless a setter is given one.
 */
package com.tortalia.printseller.bean;

import java.util.ArrayList;

/**
 * Process-wide list of the user's bound bank cards.
 */
public class BankBean_lsit {
    private static final String TAG = BankBean_lsit.class.getSimpleName();

    /**
     * Null until the first instance() call; after clear() it points at the new holder.
     */
    private static BankBean_lsit mBankBean_lsit;

    private ArrayList<ListBean> list = new ArrayList<>();

    private BankBean_lsit() {
    }

    public static BankBean_lsit instance() {
        // The lock is taken only while no holder exists; the inner check stops a second waiting
        // thread from making another.
        if (mBankBean_lsit == null) {
            synchronized (BankBean_lsit.class) {
                if (mBankBean_lsit == null) {
                    mBankBean_lsit = new BankBean_lsit();
                }
            }
        }
        return mBankBean_lsit;
    }

    /**
     * Replaces the shared instance; references fetched before keep the old data.
     */
    public void clear() {
        mBankBean_lsit = new BankBean_lsit();
    }

    public ArrayList<ListBean> getList() {
        return list;
    }

    /**
     * Stores the caller's list itself, not a copy.
     */
    public void setList(ArrayList<ListBean> list) {
        this.list = list;
    }

    /**
     * bg_view is the URL of the card's background picture.
     */
    public static class ListBean {
        private String bank_code = "";
        private String bank_name = "";
        private String alias = "";
        /**
         * Card id as text; the holder never checks it for duplicates across entries.
         */
        private String id = "";
        private String phone = "";
        private String bg_view = "";
        private String bank_name_short = "";

        public String getBank_code() {
            return bank_code;
        }

        public void setBank_code(String bank_code) {
            this.bank_code = bank_code;
        }

        public String getBank_name() {
            return bank_name;
        }

        public void setBank_name(String bank_name) {
            this.bank_name = bank_name;
        }

        public String getAlias() {
            return alias;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getBg_view() {
            return bg_view;
        }

        public void setBg_view(String bg_view) {
            this.bg_view = bg_view;
        }

        public String getBank_name_short() {
            return bank_name_short;
        }

        public void setBank_name_short(String bank_name_short) {
            this.bank_name_short = bank_name_short;
        }
    }
}
