/*
 * Keeps one list of per-stall debt totals per process: instance() creates the holder on first use,
 * setList() installs a list by reference, getList() returns it, and clear() swaps in a holder with
 * an empty list. Each entry holds one stall's id, name, order count and three amounts, all as text
 * that starts empty.
 */
package com.tortalia.printseller.bean;

import java.util.ArrayList;

/**
 * Process-wide list of debt totals, one entry per stall.
 */
public class DebtBean_getDebtTotalListOfStall {
    private static final String TAG = DebtBean_getDebtTotalListOfStall.class.getSimpleName();

    /**
     * Null until the first instance() call; clear() overwrites it.
     */
    private static DebtBean_getDebtTotalListOfStall mDebtBean_getDebtTotalListOfStall;

    private ArrayList<ListBean> list = new ArrayList<>();

    private DebtBean_getDebtTotalListOfStall() {
    }

    public static DebtBean_getDebtTotalListOfStall instance() {
        // The lock is taken only while no holder exists; the inner check keeps a waiting thread
        // from creating a second one.
        if (mDebtBean_getDebtTotalListOfStall == null) {
            synchronized (DebtBean_getDebtTotalListOfStall.class) {
                if (mDebtBean_getDebtTotalListOfStall == null) {
                    mDebtBean_getDebtTotalListOfStall = new DebtBean_getDebtTotalListOfStall();
                }
            }
        }
        return mDebtBean_getDebtTotalListOfStall;
    }

    /**
     * Replaces the shared instance; references fetched before keep the old data.
     */
    public void clear() {
        mDebtBean_getDebtTotalListOfStall = new DebtBean_getDebtTotalListOfStall();
    }

    public ArrayList<ListBean> getList() {
        return list;
    }

    /**
     * No copy is made, so the holder and the caller share one list.
     */
    public void setList(ArrayList<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        /**
         * The id and the count are text, so ordering entries by them needs parsing.
         */
        private String stall_id = "";
        private String stall_name = "";
        private String order_count = "";
        /**
         * The three amounts are kept as given, so any check that the total equals repaid plus
         * remaining has to parse them first.
         */
        private String total_debt_money = "";
        private String repayment_debt_money = "";
        private String surplus_debt_money = "";

        public String getStall_id() {
            return stall_id;
        }

        public void setStall_id(String stall_id) {
            this.stall_id = stall_id;
        }

        public String getStall_name() {
            return stall_name;
        }

        public void setStall_name(String stall_name) {
            this.stall_name = stall_name;
        }

        public String getOrder_count() {
            return order_count;
        }

        public void setOrder_count(String order_count) {
            this.order_count = order_count;
        }

        public String getTotal_debt_money() {
            return total_debt_money;
        }

        public void setTotal_debt_money(String total_debt_money) {
            this.total_debt_money = total_debt_money;
        }

        public String getRepayment_debt_money() {
            return repayment_debt_money;
        }

        public void setRepayment_debt_money(String repayment_debt_money) {
            this.repayment_debt_money = repayment_debt_money;
        }

        public String getSurplus_debt_money() {
            return surplus_debt_money;
        }

        public void setSurplus_debt_money(String surplus_debt_money) {
            this.surplus_debt_money = surplus_debt_money;
        }
    }
}
