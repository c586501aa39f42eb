/*
 * Holds one shared list of MonthSummaryBean rows, each a date with total weight, money, fee and
 * payment as text. instance() creates the holder with an empty list on first use, and clear()
 * replaces it with a new empty one, so earlier references keep the old rows.
 */
package com.tortalia.printseller.bean;

import java.util.ArrayList;

@SuppressWarnings("ALL")
public class PrintBean_month {
    private static final String TAG = "PrintBean_month";
    private static PrintBean_month mPrintBean_month = null;
    private ArrayList<MonthSummaryBean> month_summary;//月合计

    /**
     * All five fields start as "", so a row with unset values reads as empty text, never null.
     */
    public static class MonthSummaryBean {
        private String date = "";
        private String total_weight = "";
        private String total_money = "";
        private String total_fee = "";
        private String total_payment = "";

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getTotal_weight() {
            return total_weight;
        }

        public void setTotal_weight(String total_weight) {
            this.total_weight = total_weight;
        }

        public String getTotal_money() {
            return total_money;
        }

        public void setTotal_money(String total_money) {
            this.total_money = total_money;
        }

        public String getTotal_fee() {
            return total_fee;
        }

        public void setTotal_fee(String total_fee) {
            this.total_fee = total_fee;
        }

        public String getTotal_payment() {
            return total_payment;
        }

        public void setTotal_payment(String total_payment) {
            this.total_payment = total_payment;
        }
    }

    private PrintBean_month() {
        month_summary = new ArrayList<>();
    }

    public static PrintBean_month instance() {
        // Checked again under the class lock, so concurrent first calls create only one holder.
        if (null == mPrintBean_month) {
            synchronized (PrintBean_month.class) {
                if (null == mPrintBean_month) {
                    mPrintBean_month = new PrintBean_month();
                }
            }
        }
        return mPrintBean_month;
    }

    public void clear() {
        mPrintBean_month = new PrintBean_month();
    }

    public ArrayList<MonthSummaryBean> getMonth_summary() {
        // Returns the live list; rows added through it go into the shared holder.
        return month_summary;
    }

    public void setMonth_summary(ArrayList<MonthSummaryBean> month_summary) {
        // Keeps the caller's list itself; passing null makes getMonth_summary() return null.
        this.month_summary = month_summary;
    }

}
