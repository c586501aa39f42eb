package com.tortalia.printseller.bean;

import java.util.ArrayList;

/**
 * Process-wide list of the preset recharge amounts, each with a description.
 */
public class ReChargeBean_optionList {
    private static final String TAG = ReChargeBean_optionList.class.getSimpleName();

    private static ReChargeBean_optionList mReChargeBean_optionList;

    private ArrayList<DetailsBean> details = new ArrayList<>();

    private ReChargeBean_optionList() {
    }

    /**
     * Double-checked creation: the lock is taken only while the instance is still missing.
     */
    public static ReChargeBean_optionList instance() {
        if (mReChargeBean_optionList == null) {
            synchronized (ReChargeBean_optionList.class) {
                if (mReChargeBean_optionList == null) {
                    mReChargeBean_optionList = new ReChargeBean_optionList();
                }
            }
        }
        return mReChargeBean_optionList;
    }

    /**
     * Replaces the shared instance; references fetched before keep the old data.
     */
    public void clear() {
        mReChargeBean_optionList = new ReChargeBean_optionList();
    }

    public ArrayList<DetailsBean> getDetails() {
        return details;
    }

    /**
     * Keeps the caller's list itself, not a copy.
     */
    public void setDetails(ArrayList<DetailsBean> details) {
        this.details = details;
    }

    /**
     * One preset amount. money is the server's text, not parsed.
     */
    public static class DetailsBean {
        private String money = "";
        private String desc = "";

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }
}
