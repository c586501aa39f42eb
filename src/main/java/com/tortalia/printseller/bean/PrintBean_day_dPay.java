/*
 * Holds one shared summary of a deal count, total money, total balance and a list of DealListBean
 * rows, each with a deal number, cheng_no, time, money, user code, user name and sys_type.
 * instance() creates the holder on first use and the setters replace its values. clear() installs
 * a fresh holder with the defaults, while references already handed out keep pointing at the old
 * one.
 */
package com.tortalia.printseller.bean;

import java.util.ArrayList;

@SuppressWarnings("ALL")
public class PrintBean_day_dPay {
    private static final String TAG = "PrintBean_day_dPay";
    private static PrintBean_day_dPay mPrintBean_day_dPay = null;
    /**
     * Starts at "0", unlike the other text fields, so an unfilled summary reads as zero deals.
     */
    private String deal_num = "0";
    private String total_money = "";
    private String total_balance = "";
    /**
     * Created empty with the holder, so getDeal_list() on a fresh holder gives an empty list.
     */
    private ArrayList<DealListBean> deal_list = new ArrayList<>();

    private PrintBean_day_dPay() {
    }

    public static PrintBean_day_dPay instance() {
        if (null == mPrintBean_day_dPay) {
            // The second check under the class lock keeps two racing first calls from each
            // creating a holder.
            synchronized (PrintBean_day_dPay.class){
                if (null == mPrintBean_day_dPay) {
                    mPrintBean_day_dPay = new PrintBean_day_dPay();
                }
            }
        }
        return mPrintBean_day_dPay;
    }

    public void clear(){
        // Builds a new holder rather than resetting this one, so fetch instance() again afterwards
        // to see the defaults.
        mPrintBean_day_dPay = new PrintBean_day_dPay();
    }

    public String getTotal_balance() {
        return total_balance;
    }

    public void setTotal_balance(String total_balance) {
        this.total_balance = total_balance;
    }

    public String getTotal_money() {
        return total_money;
    }

    public void setTotal_money(String total_money) {
        this.total_money = total_money;
    }

    public String getDeal_num() {
        return deal_num;
    }

    public void setDeal_num(String deal_num) {
        this.deal_num = deal_num;
    }

    public ArrayList<DealListBean> getDeal_list() {
        // Live list: changes made by the caller go straight into the shared holder.
        return deal_list;
    }

    public void setDeal_list(ArrayList<DealListBean> deal_list) {
        // Keeps the caller's list itself, so later edits to it are visible here; null is stored as
        // given.
        this.deal_list = deal_list;
    }

    /**
     * Every field starts as "", so unset values read as empty text, never null.
     */
    public static class DealListBean {
        private String deal_no = "";
        private String cheng_no = "";
        private String deal_time = "";//交易时间
        private String deal_money = "";//交易总额
        private String deal_user_code = "";//用户代码
        private String deal_user_name = "";//用户名称
        private String sys_type = "";
        public String getSys_type() {
            return sys_type;
        }

        public void setSys_type(String sys_type) {
            this.sys_type = sys_type;
        }
        public String getDeal_no() {
            return deal_no;
        }

        public void setDeal_no(String deal_no) {
            this.deal_no = deal_no;
        }

        public String getCheng_no() {
            return cheng_no;
        }

        public void setCheng_no(String cheng_no) {
            this.cheng_no = cheng_no;
        }

        public String getDeal_time() {
            return deal_time;
        }

        public void setDeal_time(String deal_time) {
            this.deal_time = deal_time;
        }

        public String getDeal_money() {
            return deal_money;
        }

        public void setDeal_money(String deal_money) {
            this.deal_money = deal_money;
        }

        public String getDeal_user_code() {
            return deal_user_code;
        }

        public void setDeal_user_code(String deal_user_code) {
            this.deal_user_code = deal_user_code;
        }

        public String getDeal_user_name() {
            return deal_user_name;
        }

        public void setDeal_user_name(String deal_user_name) {
            this.deal_user_name = deal_user_name;
        }
    }
}
