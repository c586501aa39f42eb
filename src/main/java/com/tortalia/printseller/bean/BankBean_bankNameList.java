package com.tortalia.printseller.bean;

import java.util.ArrayList;

/**
 * Process-wide list of bank names: the results of a bank name search, or the single bank
 * found for a card number.
 */
public class BankBean_bankNameList {
    private static final String TAG = BankBean_bankNameList.class.getSimpleName();

    private static BankBean_bankNameList mBankBean_bankNameList;

    private ArrayList<ListBean> list = new ArrayList<>();

    private BankBean_bankNameList() {
    }

    public static BankBean_bankNameList instance() {
        if (mBankBean_bankNameList == null) {
            synchronized (BankBean_bankNameList.class) {
                if (mBankBean_bankNameList == null) {
                    mBankBean_bankNameList = new BankBean_bankNameList();
                }
            }
        }
        return mBankBean_bankNameList;
    }

    /**
     * Replaces the shared instance; references fetched before keep the old data.
     */
    public void clear() {
        mBankBean_bankNameList = new BankBean_bankNameList();
    }

    public ArrayList<ListBean> getList() {
        return list;
    }

    public void setList(ArrayList<ListBean> list) {
        this.list = list;
    }

    /**
     * The search fills bank_name and id; the card lookup fills bank_name and bank_code
     * through the constructor.
     */
    public static class ListBean {
        private String bank_name = "";
        private String id = "";
        private String bank_code = "";

        public ListBean() {
        }

        public ListBean(String bank_name, String bank_code) {
            this.bank_name = bank_name;
            this.bank_code = bank_code;
        }

        public String getBank_name() {
            return bank_name;
        }

        public void setBank_name(String bank_name) {
            this.bank_name = bank_name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getBank_code() {
            return bank_code;
        }
    }
}
