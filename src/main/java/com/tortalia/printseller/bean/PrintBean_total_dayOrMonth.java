/*
 * Holds one shared summary for a queried span, bounded by qury_begin and qury_end. It carries
 * count, weight, money and fee figures, a printer message and an ori_json string. Below it sits a
 * list of DealInfoBean entries, and each entry can hold several P_Info detail rows of price,
 * weight and deal count. Every value is a String that defaults to empty, so an unset field reads
 * as "" rather than null. Callers reach the summary through instance(), fill it with setters and
 * call clear() to drop it for a fresh one.
 */
package com.tortalia.printseller.bean;

import java.util.ArrayList;

public class PrintBean_total_dayOrMonth {
    private final static String TAG = PrintBean_total_dayOrMonth.class.getSimpleName();
    private static PrintBean_total_dayOrMonth mPrintBean_totalDayOrMonth;

    /**
     * Lazily creates the single instance under a class lock. The repeated null check keeps two
     * racing first callers from building two objects.
     */
    public static PrintBean_total_dayOrMonth instance() {
        if (mPrintBean_totalDayOrMonth == null)
            synchronized (PrintBean_total_dayOrMonth.class) {
                if (mPrintBean_totalDayOrMonth == null)
                    mPrintBean_totalDayOrMonth = new PrintBean_total_dayOrMonth();
            }
        return mPrintBean_totalDayOrMonth;
    }

    private PrintBean_total_dayOrMonth() {
    }

    /**
     * Replaces the static instance rather than resetting fields. The next instance() sees empty
     * defaults and an empty deal_info, while references saved earlier keep the old figures.
     */
    public void clear() {
        mPrintBean_totalDayOrMonth = new PrintBean_total_dayOrMonth();
    }

    /**
     * Both start as empty strings, so code checking for unset data compares against "" rather than
     * null.
     */
    private String daimai_printer_msg = "", ori_json = "";
    /**
     * All figures are stored as text exactly as set. Nothing here parses, sums or checks them, so
     * arithmetic on these totals must convert them first, and an empty default will not parse as a
     * number.
     */
    private String product_num = "", total_weight = "", total_money = "", pool_money = "", water_money = "", total_fee = "", total_payment = "", qury_begin = "",
            qury_end = "", ice_money = "", print_fee = "";

    public String getDaimai_printer_msg() {
        return daimai_printer_msg;
    }

    public void setDaimai_printer_msg(String daimai_printer_msg) {
        this.daimai_printer_msg = daimai_printer_msg;
    }

    public String getOri_json() {
        return ori_json;
    }

    public void setOri_json(String ori_json) {
        this.ori_json = ori_json;
    }

    public String getPrint_fee() {
        return print_fee;
    }

    public void setPrint_fee(String print_fee) {
        this.print_fee = print_fee;
    }

    public String getIce_money() {
        return ice_money;
    }

    public void setIce_money(String ice_money) {
        this.ice_money = ice_money;
    }

    public String getProduct_num() {
        return product_num;
    }

    public void setProduct_num(String product_num) {
        this.product_num = product_num;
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

    public String getPool_money() {
        return pool_money;
    }

    public void setPool_money(String pool_money) {
        this.pool_money = pool_money;
    }

    public String getWater_money() {
        return water_money;
    }

    public void setWater_money(String water_money) {
        this.water_money = water_money;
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

    public String getQury_begin() {
        return qury_begin;
    }

    public void setQury_begin(String qury_begin) {
        this.qury_begin = qury_begin;
    }

    public String getQury_end() {
        return qury_end;
    }

    public void setQury_end(String qury_end) {
        this.qury_end = qury_end;
    }

    /**
     * Starts as an empty list rather than null, so iterating it before anything is set yields no
     * rows.
     */
    private ArrayList<DealInfoBean> deal_info = new ArrayList<DealInfoBean>();

    /**
     * Returns the live list, so changes through it alter the shared summary.
     */
    public ArrayList<DealInfoBean> getDeal_info() {
        return deal_info;
    }

    /**
     * Keeps the given reference as is. Passing null makes later getDeal_info() calls return null
     * instead of an empty list.
     */
    public void setDeal_info(ArrayList<DealInfoBean> deal_info) {
        this.deal_info = deal_info;
    }

    /**
     * One element of deal_info: the psn, pname and pstate strings, its own t_ totals and a nested
     * list of P_Info rows. As a static nested class it is created independently of the outer
     * singleton.
     */
    public static class DealInfoBean {
        private String psn = "", pname = "", pstate = "", t_price = "", t_weight_type = "", t_weight = "", t_subtotal = "";
        /**
         * Empty by default, so an entry with no detail rows still iterates without a null check.
         */
        private ArrayList<P_Info> p_info = new ArrayList<>();

        public ArrayList<P_Info> getP_info() {
            return p_info;
        }

        public void setP_info(ArrayList<P_Info> p_info) {
            this.p_info = p_info;
        }

        public String getPsn() {
            return psn;
        }

        public void setPsn(String psn) {
            this.psn = psn;
        }

        public String getPname() {
            return pname;
        }

        public void setPname(String pname) {
            this.pname = pname;
        }

        public String getPstate() {
            return pstate;
        }

        public void setPstate(String pstate) {
            this.pstate = pstate;
        }

        public String getT_price() {
            return t_price;
        }

        public void setT_price(String t_price) {
            this.t_price = t_price;
        }

        public String getT_weight_type() {
            return t_weight_type;
        }

        public void setT_weight_type(String t_weight_type) {
            this.t_weight_type = t_weight_type;
        }

        public String getT_weight() {
            return t_weight;
        }

        public void setT_weight(String t_weight) {
            this.t_weight = t_weight;
        }

        public String getT_subtotal() {
            return t_subtotal;
        }

        public void setT_subtotal(String t_subtotal) {
            this.t_subtotal = t_subtotal;
        }

        /**
         * Innermost detail row with price, weight and deal_num as strings, each defaulting to
         * empty like the outer fields.
         */
        public static class P_Info {
            private String price = "", weight = "", deal_num = "";

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getWeight() {
                return weight;
            }

            public void setWeight(String weight) {
                this.weight = weight;
            }

            public String getDeal_num() {
                return deal_num;
            }

            public void setDeal_num(String deal_num) {
                this.deal_num = deal_num;
            }
        }
    }
}
