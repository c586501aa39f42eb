/*
 * Describes one day's summary: totals for balance, weight, money, fee, water and each payment
 * route, the query_begin/query_end window it covers, and a list of DealInfoBean entries, one per
 * deal. The outer type is a lazily created process-wide record reached through instance(), while
 * DealInfoBean has a public constructor so lists of deals can be built freely.
 * PrintBean_allDay_consume stores these day records keyed by query_begin, matches a time against
 * their windows, and skips a day whose deal list is empty.
 */
package com.tortalia.printseller.bean;

import java.util.ArrayList;

@SuppressWarnings("ALL")
public class PrintBean_day_consume {
    private static final String TAG = "PrintBean_day_consume";
    private static PrintBean_day_consume mPrintBeanDay = null;
    private String total_balance;
    private String total_daifu;
    private String status;
    private String deal_num;
    private String total_weight;
    private String total_money;
    private String total_fee;
    private String query_begin;
    private String query_end;
    private String total_water;
    private String total_debt_pay;//统计欠款支付
    private String total_balance_pay;//统计余额支付
    private String total_cash_pay;//统计现金支付
    /**
     * Kept as a boxed Boolean; the constructor sets it to false, but setSelected(null) would store
     * null.
     */
    private Boolean selected;
    /**
     * PrintBean_allDay_consume.getDataOfDate calls size() on this list, so it should stay a list,
     * possibly empty, and never be null.
     */
    private ArrayList<DealInfoBean> deal_info;

    /**
     * Sets every field, so no getter returns null on a fresh record; the weight and money totals
     * start at "0.0" while the other text fields start at "".
     */
    private PrintBean_day_consume() {
        total_balance = "";
        total_daifu = "";
        status = "";
        deal_num = "";
        total_weight = "0.0";
        total_money = "0.0";
        total_fee = "";
        // addmTm_allDay compares this value with equals, so two records whose begin was never set
        // count as the same day, and the later one replaces the earlier.
        query_begin = "";
        query_end = "";
        total_water = "";
        total_debt_pay = "";
        total_balance_pay = "";
        total_cash_pay = "";
        selected = false;
        deal_info = new ArrayList<>();
    }

    public static PrintBean_day_consume instance() {
        // Unlocked check first for speed, then a second check under the class lock, so only one
        // shared record is created even if two threads call at once.
        if (null == mPrintBeanDay) {
            synchronized (PrintBean_day_consume.class) {
                if (null == mPrintBeanDay) {
                    mPrintBeanDay = new PrintBean_day_consume();
                }
            }
        }
        return mPrintBeanDay;
    }

    public void clear() {
        // Replaces the shared record with a fresh one; references already taken from instance()
        // still point at the old object and its data.
        mPrintBeanDay = new PrintBean_day_consume();
    }

    public String getTotal_debt_pay() {
        // Like the other payment totals, this returns the stored text as set, without parsing; any
        // numeric handling is left to the caller.
        return total_debt_pay;
    }

    public void setTotal_debt_pay(String total_debt_pay) {
        this.total_debt_pay = total_debt_pay;
    }

    public String getTotal_balance_pay() {
        return total_balance_pay;
    }

    public void setTotal_balance_pay(String total_balance_pay) {
        this.total_balance_pay = total_balance_pay;
    }

    public String getTotal_cash_pay() {
        return total_cash_pay;
    }

    public void setTotal_cash_pay(String total_cash_pay) {
        this.total_cash_pay = total_cash_pay;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    public Boolean getSelected() {
        return selected;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getQuery_end() {
        return query_end;
    }

    public void setQuery_end(String query_end) {
        this.query_end = query_end;
    }

    public String getQuery_begin() {
        return query_begin;
    }

    public void setQuery_begin(String query_begin) {
        this.query_begin = query_begin;
    }

    public String getDeal_num() {
        return deal_num;
    }

    public void setDeal_num(String deal_num) {
        this.deal_num = deal_num;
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

    public String getTotal_water() {
        return total_water;
    }

    public void setTotal_water(String total_water) {
        this.total_water = total_water;
    }

    public ArrayList<DealInfoBean> getDeal_info() {
        // Returns the live list, so adding deals through it changes whether getDataOfDate will
        // accept this day.
        return deal_info;
    }

    public void setDeal_info(ArrayList<DealInfoBean> deal_info) {
        // Stores the given list itself; passing null makes getDataOfDate throw a
        // NullPointerException on this record, and that method catches only ParseException.
        this.deal_info = deal_info;
    }

    public String getTotal_balance() {
        // PrintBean_allDay_consume.getBalance returns this value from the first stored day only.
        return total_balance;
    }

    public void setTotal_balance(String total_balance) {
        this.total_balance = total_balance;
    }

    public String getTotal_daifu() {
        return total_daifu;
    }

    public void setTotal_daifu(String total_daifu) {
        this.total_daifu = total_daifu;
    }

    /**
     * One deal within the day. count, pname, price, tare and is_debt start as "" in their
     * declarations and the constructor sets the rest, so every String getter returns "" until set.
     */
    public static class DealInfoBean {
        private String deal_no;
        private String deal_ucode;
        private String deal_uname;
        private String deal_fee;
        private String deal_money;
        private String deal_time;
        private String deal_weight;
        private String deal_payment;//支付方式
        private String count = "";//数量
        private String pname = "";
        private String price = "";//销售单价
        private String tare = "";//皮重
        private String is_debt = "";//是否欠款
        /**
         * Boxed like the outer flag; starts false from the constructor.
         */
        private Boolean selected;

        /**
         * Public, unlike the outer constructor, so deal entries can be created with new and added
         * to deal_info.
         */
        public DealInfoBean() {
            this.deal_no = "";
            this.deal_ucode = "";
            this.deal_uname = "";
            this.deal_fee = "";
            this.deal_money = "";
            this.deal_time = "";
            this.deal_weight = "";
            this.deal_payment = "";
            this.selected = false;
        }

        public String getIs_debt() {
            return is_debt;
        }

        public void setIs_debt(String is_debt) {
            this.is_debt = is_debt;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getPname() {
            return pname;
        }

        public void setPname(String pname) {
            this.pname = pname;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getTare() {
            return tare;
        }

        public void setTare(String tare) {
            this.tare = tare;
        }

        public String getDeal_payment() {
            return deal_payment;
        }

        public void setDeal_payment(String deal_payment) {
            this.deal_payment = deal_payment;
        }

        public void setSelected(Boolean selected) {
            this.selected = selected;
        }

        public Boolean getSelected() {
            return selected;
        }

        public String getDeal_no() {
            return deal_no;
        }

        public void setDeal_no(String deal_no) {
            this.deal_no = deal_no;
        }

        public String getDeal_ucode() {
            return deal_ucode;
        }

        public void setDeal_ucode(String deal_ucode) {
            this.deal_ucode = deal_ucode;
        }

        public String getDeal_uname() {
            return deal_uname;
        }

        public void setDeal_uname(String deal_uname) {
            this.deal_uname = deal_uname;
        }

        public String getDeal_fee() {
            return deal_fee;
        }

        public void setDeal_fee(String deal_fee) {
            this.deal_fee = deal_fee;
        }

        public String getDeal_money() {
            return deal_money;
        }

        public void setDeal_money(String deal_money) {
            this.deal_money = deal_money;
        }

        public String getDeal_time() {
            return deal_time;
        }

        public void setDeal_time(String deal_time) {
            this.deal_time = deal_time;
        }

        public String getDeal_weight() {
            return deal_weight;
        }

        public void setDeal_weight(String deal_weight) {
            this.deal_weight = deal_weight;
        }
    }
}
