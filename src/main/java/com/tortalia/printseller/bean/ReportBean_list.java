/*
 * Holds one shared list of report rows, each with id, date, money, pay_state and gen_state
 * strings. Callers get the holder from instance(), read the live list or replace it, and call
 * clear() to swap in an empty holder.
 */
package com.tortalia.printseller.bean;

import java.util.ArrayList;

public class ReportBean_list {
    private final static String TAG = ReportBean_list.class.getSimpleName();

    private static ReportBean_list mReportBean_list;

    /**
     * Lazily builds the single instance, with a second null check under the class lock.
     */
    public static ReportBean_list instance() {
        if (mReportBean_list == null)
            synchronized (ReportBean_list.class) {
                if (mReportBean_list == null)
                    mReportBean_list = new ReportBean_list();
            }
        return mReportBean_list;
    }

    private ReportBean_list() {

    }

    /**
     * Replaces the static instance, so the next instance() returns an empty list while references
     * kept earlier still hold the old rows.
     */
    public void clear() {
        mReportBean_list = new ReportBean_list();
    }

    /**
     * Starts empty rather than null, so iterating it before anything is set yields no rows.
     */
    private ArrayList<listsBean> list = new ArrayList<>();

    /**
     * Returns the live list, so changes through it alter the shared state.
     */
    public ArrayList<listsBean> getList() {
        return list;
    }

    public void setList(ArrayList<listsBean> list) {
        this.list = list;
    }

    /**
     * Row type whose fields default to empty strings, so an unset value reads as "" rather than
     * null.
     */
    public static class listsBean {
        private String id = "", date = "", money = "", pay_state = "", gen_state = "";

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getPay_state() {
            return pay_state;
        }

        public String getGen_state() {
            return gen_state;
        }

        public void setGen_state(String gen_state) {
            this.gen_state = gen_state;
        }

        public void setPay_state(String pay_state) {
            this.pay_state = pay_state;
        }
    }

}
