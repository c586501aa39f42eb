/*
 * Keeps one list of selectable add-water amounts per process: instance() creates it on first use,
 * callers install a list with setDetails() and read it back with getDetails().
 */
package com.tortalia.printseller.bean;

import java.util.ArrayList;

/**
 * Process-wide list of the add-water amounts a user can pick, each with its description.
 */
public class AddWaterBean_MoneyList {
    private static final String TAG = AddWaterBean_MoneyList.class.getSimpleName();

    /**
     * Null until instance() first runs; clear() overwrites it with a fresh object.
     */
    private static AddWaterBean_MoneyList mAddWaterBean_MoneyList;

    private ArrayList<DetailsBean> details = new ArrayList<>();

    private AddWaterBean_MoneyList() {
    }

    public static AddWaterBean_MoneyList instance() {
        if (mAddWaterBean_MoneyList == null) {
            synchronized (AddWaterBean_MoneyList.class) {
                if (mAddWaterBean_MoneyList == null) {
                    mAddWaterBean_MoneyList = new AddWaterBean_MoneyList();
                }
            }
        }
        return mAddWaterBean_MoneyList;
    }

    /**
     * Replaces the shared instance; references fetched before keep the old data.
     */
    public void clear() {
        mAddWaterBean_MoneyList = new AddWaterBean_MoneyList();
    }

    public ArrayList<DetailsBean> getDetails() {
        return details;
    }

    /**
     * Stores the given list itself, so later changes the caller makes to that list show here too.
     */
    public void setDetails(ArrayList<DetailsBean> details) {
        this.details = details;
    }

    /**
     * Amount and description are both text, each starting as an empty string.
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
