/*
 * Holds one shared order record: deal number and time, buyer and seller codes, names, fees and
 * payment or receipt figures, totals, a debt flag, a query time and a qrcode string, plus two
 * lists of line items, ProductInfoBean and DealInfoBean. instance() creates the record on first
 * use, the setters fill it field by field, and clear() makes a new record with empty strings and
 * empty lists. All values are kept as text exactly as set; nothing here parses or totals them, so
 * product_num and total_weight are not checked against the lists.
 */
package com.tortalia.printseller.bean;

import java.util.ArrayList;

@SuppressWarnings("ALL")
public class PrintBean_eachOrder {
    private static final String TAG = "PrintBean_eachOrder";
    private static PrintBean_eachOrder mPrintBeanEachOrder = null;
    /**
     * Unlike the other fields, status has no initializer in its declaration; the constructor sets
     * it to "".
     */
    private String status;
    private String deal_no = "";
    private String deal_time = "";
    private String total_money = "";
    private String buyer_code = "";
    private String buyer_name = "";
    private String buyer_fee = "";
    private String buyer_payment = "";
    private String buyer_balance = "";
    private String seller_code = "";
    private String seller_name = "";
    private String seller_fee = "";
    private String seller_recive = "";
    private String total_weight = "";
    private String product_num = "";
    private String query_time = "";//查询时间
    private String is_debt = "";//是否欠款
    /**
     * Stored as plain text; nothing in this record encodes or checks it.
     */
    private String qrcode = "";
    /**
     * Both lists are created in the constructor, so a fresh record returns empty lists rather than
     * null.
     */
    private ArrayList<ProductInfoBean> product_info;
    private ArrayList<DealInfoBean> deal_info;

    /**
     * One weighed line item: the t_ fields carry number, state, price, subtotal, gross and tare
     * weights, weight type and weight, with new_price beside t_price. All start as "" and none is
     * derived from another here, so t_weight is not computed from t_weightgross and t_weighttare.
     */
    public static class DealInfoBean {
        private String t_no = "";
        private String pname = "";
        private String t_state = "";
        private String t_price = "";
        private String t_subtotal = "";
        private String t_weightgross = "";
        private String t_weighttare = "";
        private String t_weighttype = "";
        private String t_weight = "";
        private String new_price = "";

        public String getT_no() {
            return t_no;
        }

        public void setT_no(String t_no) {
            this.t_no = t_no;
        }

        public String getPname() {
            return pname;
        }

        public void setPname(String pname) {
            this.pname = pname;
        }

        public String getT_state() {
            return t_state;
        }

        public void setT_state(String t_state) {
            this.t_state = t_state;
        }

        public String getT_price() {
            return t_price;
        }

        public void setT_price(String t_price) {
            this.t_price = t_price;
        }

        public String getT_subtotal() {
            return t_subtotal;
        }

        public void setT_subtotal(String t_subtotal) {
            this.t_subtotal = t_subtotal;
        }

        public String getT_weightgross() {
            return t_weightgross;
        }

        public void setT_weightgross(String t_weightgross) {
            this.t_weightgross = t_weightgross;
        }

        public String getT_weighttare() {
            return t_weighttare;
        }

        public void setT_weighttare(String t_weighttare) {
            this.t_weighttare = t_weighttare;
        }

        public String getT_weighttype() {
            return t_weighttype;
        }

        public void setT_weighttype(String t_weighttype) {
            this.t_weighttype = t_weighttype;
        }

        public String getT_weight() {
            return t_weight;
        }

        public void setT_weight(String t_weight) {
            this.t_weight = t_weight;
        }

        public String getNew_price() {
            return new_price;
        }

        public void setNew_price(String new_price) {
            this.new_price = new_price;
        }
    }

    /**
     * Product-level line with psn, name, state, price, weight type, weight and subtotal, all
     * starting as "". It names the type field t_weight_type where DealInfoBean uses t_weighttype,
     * so code copying between the two must map those names by hand.
     */
    public static class ProductInfoBean {
        private String psn = "";
        private String pname = "";
        private String pstate = "";
        private String t_price = "";
        private String t_weight_type = "";
        private String t_weight = "";
        private String t_subtotal = "";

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
    }

    /**
     * Field initializers run before this body, so when it ends every String field is "" and both
     * lists are new and empty.
     */
    private PrintBean_eachOrder() {
        status = "";
        product_info = new ArrayList<>();
        deal_info = new ArrayList<>();
    }

    public static PrintBean_eachOrder instance() {
        if (null == mPrintBeanEachOrder) {
            // The class lock plus a second null check let only the first caller through build the
            // record.
            synchronized (PrintBean_eachOrder.class) {
                if (null == mPrintBeanEachOrder) {
                    mPrintBeanEachOrder = new PrintBean_eachOrder();
                }
            }
        }
        return mPrintBeanEachOrder;
    }

    public void clear() {
        // Replaces the shared record; a reference kept from an earlier instance() call still holds
        // the old order, so fetch again after clearing.
        mPrintBeanEachOrder = new PrintBean_eachOrder();
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    /**
     * Kept as text rather than a Boolean, so callers compare its string value.
     */
    public String getIs_debt() {
        return is_debt;
    }

    public void setIs_debt(String is_debt) {
        this.is_debt = is_debt;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getQuery_time() {
        return query_time;
    }

    public void setQuery_time(String query_time) {
        this.query_time = query_time;
    }

    public String getDeal_no() {
        return deal_no;
    }

    public void setDeal_no(String deal_no) {
        this.deal_no = deal_no;
    }

    public String getDeal_time() {
        return deal_time;
    }

    public void setDeal_time(String deal_time) {
        this.deal_time = deal_time;
    }

    public String getTotal_money() {
        return total_money;
    }

    public void setTotal_money(String total_money) {
        this.total_money = total_money;
    }

    public String getBuyer_code() {
        return buyer_code;
    }

    public void setBuyer_code(String buyer_code) {
        this.buyer_code = buyer_code;
    }

    public String getBuyer_name() {
        return buyer_name;
    }

    public void setBuyer_name(String buyer_name) {
        this.buyer_name = buyer_name;
    }

    public String getBuyer_fee() {
        return buyer_fee;
    }

    public void setBuyer_fee(String buyer_fee) {
        this.buyer_fee = buyer_fee;
    }

    public String getBuyer_payment() {
        return buyer_payment;
    }

    public void setBuyer_payment(String buyer_payment) {
        this.buyer_payment = buyer_payment;
    }

    public String getBuyer_balance() {
        return buyer_balance;
    }

    public void setBuyer_balance(String buyer_balance) {
        this.buyer_balance = buyer_balance;
    }

    public String getSeller_code() {
        return seller_code;
    }

    public void setSeller_code(String seller_code) {
        this.seller_code = seller_code;
    }

    public String getSeller_name() {
        return seller_name;
    }

    public void setSeller_name(String seller_name) {
        this.seller_name = seller_name;
    }

    public String getSeller_fee() {
        return seller_fee;
    }

    public void setSeller_fee(String seller_fee) {
        this.seller_fee = seller_fee;
    }

    public String getSeller_recive() {
        return seller_recive;
    }

    public void setSeller_recive(String seller_recive) {
        this.seller_recive = seller_recive;
    }

    public String getTotal_weight() {
        return total_weight;
    }

    public void setTotal_weight(String total_weight) {
        this.total_weight = total_weight;
    }

    public String getProduct_num() {
        return product_num;
    }

    public void setProduct_num(String product_num) {
        this.product_num = product_num;
    }

    public ArrayList<ProductInfoBean> getProduct_info() {
        // Returns the live list; items added to it belong to the shared record.
        return product_info;
    }

    public void setProduct_info(ArrayList<ProductInfoBean> product_info) {
        // Stores the caller's list itself, so later changes to it show here; null is stored as
        // given.
        this.product_info = product_info;
    }

    public ArrayList<DealInfoBean> getDeal_info() {
        // As with getProduct_info, the returned list is the record's own, not a copy.
        return deal_info;
    }

    public void setDeal_info(ArrayList<DealInfoBean> deal_info) {
        // Stores the list as given; a null here makes getDeal_info() return null.
        this.deal_info = deal_info;
    }
}
