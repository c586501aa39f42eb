/*
 * Keeps one growing list of repayment rows per process. instance() creates the holder lazily.
 * getList() returns the live list, the only way to add or remove rows, because no setter exists.
 * clear() swaps in a holder whose list is empty, so the next instance() call starts from nothing.
 * Code still holding the old holder or its list keeps the old rows.
 */
package com.tortalia.printseller.bean;

import java.util.ArrayList;

/**
 * Process-wide list of repayment records. The manager appends each page, so the caller clears
 * it before the first page.
 */
public class DebtBean_getRepaymentListOfDebt {
    private static final String TAG = DebtBean_getRepaymentListOfDebt.class.getSimpleName();

    /**
     * Null until the first instance() call; after clear() it names the new holder.
     */
    private static DebtBean_getRepaymentListOfDebt mDebtBean_getRepaymentListOfDebt;

    private ArrayList<ListBean> list = new ArrayList<>();

    private DebtBean_getRepaymentListOfDebt() {
    }

    public static DebtBean_getRepaymentListOfDebt instance() {
        // The lock is taken only while no holder exists; the inner check stops a second waiting
        // thread from building another.
        if (mDebtBean_getRepaymentListOfDebt == null) {
            synchronized (DebtBean_getRepaymentListOfDebt.class) {
                if (mDebtBean_getRepaymentListOfDebt == null) {
                    mDebtBean_getRepaymentListOfDebt = new DebtBean_getRepaymentListOfDebt();
                }
            }
        }
        return mDebtBean_getRepaymentListOfDebt;
    }

    /**
     * Replaces the shared instance; references fetched before keep the old data.
     */
    public void clear() {
        mDebtBean_getRepaymentListOfDebt = new DebtBean_getRepaymentListOfDebt();
    }

    /**
     * The live list, not a copy: rows appended through it land in the shared holder, and a
     * reference kept across clear() still points at the old rows.
     */
    public ArrayList<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        /**
         * Each row is text throughout and every field starts empty, so a row that was never filled
         * shows empty strings, not null.
         */
        private String order_id = "";
        private String stall_name = "";
        private String total_debt_money = "";
        private String surplus_debt_money = "";
        /**
         * Two repaid amounts sit side by side, this one and this_time_repayment_debt_money, and
         * nothing here derives one from the other.
         */
        private String repayment_debt_money = "";
        private String repayment_date = "";
        private String repayment_type = "";
        private String order_date = "";
        private String this_time_repayment_debt_money = "";

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getStall_name() {
            return stall_name;
        }

        public void setStall_name(String stall_name) {
            this.stall_name = stall_name;
        }

        public String getTotal_debt_money() {
            return total_debt_money;
        }

        public void setTotal_debt_money(String total_debt_money) {
            this.total_debt_money = total_debt_money;
        }

        public String getSurplus_debt_money() {
            return surplus_debt_money;
        }

        public void setSurplus_debt_money(String surplus_debt_money) {
            this.surplus_debt_money = surplus_debt_money;
        }

        public String getRepayment_debt_money() {
            return repayment_debt_money;
        }

        public void setRepayment_debt_money(String repayment_debt_money) {
            this.repayment_debt_money = repayment_debt_money;
        }

        public String getRepayment_date() {
            return repayment_date;
        }

        public void setRepayment_date(String repayment_date) {
            this.repayment_date = repayment_date;
        }

        public String getRepayment_type() {
            return repayment_type;
        }

        public void setRepayment_type(String repayment_type) {
            this.repayment_type = repayment_type;
        }

        public String getOrder_date() {
            return order_date;
        }

        public void setOrder_date(String order_date) {
            this.order_date = order_date;
        }

        public String getThis_time_repayment_debt_money() {
            return this_time_repayment_debt_money;
        }

        public void setThis_time_repayment_debt_money(String this_time_repayment_debt_money) {
            this.this_time_repayment_debt_money = this_time_repayment_debt_money;
        }
    }
}
