/*
 * Holds one stock order in a single shared object: header text such as supplier, staff, money,
 * weight and time, plus a list of weighing lines. Callers reach it through instance(), set the
 * fields and the list, and read them back later; clear() points the shared field at a fresh
 * object, so the next instance() call starts from empty fields. Nothing here checks or computes
 * values: every amount is kept as the text it was given.
 */
package com.tortalia.printseller.bean;

import java.util.ArrayList;

/**
 * Process-wide holder for one stock order: its header fields and its weighing lines.
 */
public class JinHuoBean_detail {
    private static final String TAG = JinHuoBean_detail.class.getSimpleName();

    /**
     * The one shared object; null until the first instance() call and reassigned by each clear().
     */
    private static JinHuoBean_detail mJinHuoBean_detail;

    /**
     * Header fields start as "" rather than null, so reading an unset field gives empty text.
     * Money, weight and time are plain strings; turning them into numbers or dates is left to the
     * reader, and "" will not parse as a number.
     */
    private String stockOrderNum = "";
    private String supplierID = "";
    private String supplierName = "";
    private String stockMoney = "";
    private String stockWeight = "";
    private String stockTime = "";
    private String staffCode = "";
    private String staffName = "";
    /**
     * Starts as an empty list, so getList returns non-null until setList is given null.
     */
    private ArrayList<ListBean> list = new ArrayList<>();

    private JinHuoBean_detail() {
    }

    /**
     * Double-checked creation: the lock is taken only while the instance is still missing.
     */
    public static JinHuoBean_detail instance() {
        if (mJinHuoBean_detail == null) {
            synchronized (JinHuoBean_detail.class) {
                if (mJinHuoBean_detail == null) {
                    mJinHuoBean_detail = new JinHuoBean_detail();
                }
            }
        }
        return mJinHuoBean_detail;
    }

    /**
     * Replaces the shared instance; references fetched before keep the old data.
     */
    public void clear() {
        // Writes the static field, not this object's fields, so calling clear() on an old
        // reference still changes what instance() returns next.
        mJinHuoBean_detail = new JinHuoBean_detail();
    }

    public String getStockOrderNum() {
        return stockOrderNum;
    }

    /**
     * Setters accept null without a check; a null set here is returned as null by the getter,
     * unlike the "" default.
     */
    public void setStockOrderNum(String stockOrderNum) {
        this.stockOrderNum = stockOrderNum;
    }

    public String getSupplierID() {
        return supplierID;
    }

    public void setSupplierID(String supplierID) {
        this.supplierID = supplierID;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getStockMoney() {
        return stockMoney;
    }

    public void setStockMoney(String stockMoney) {
        this.stockMoney = stockMoney;
    }

    public String getStockWeight() {
        return stockWeight;
    }

    public void setStockWeight(String stockWeight) {
        this.stockWeight = stockWeight;
    }

    public String getStockTime() {
        return stockTime;
    }

    public void setStockTime(String stockTime) {
        this.stockTime = stockTime;
    }

    public String getStaffCode() {
        return staffCode;
    }

    public void setStaffCode(String staffCode) {
        this.staffCode = staffCode;
    }

    public String getStaffName() {
        return staffName;
    }

    public void setStaffName(String staffName) {
        this.staffName = staffName;
    }

    /**
     * Returns the live list, so lines added to it show up for every holder of this object without
     * a setList call.
     */
    public ArrayList<ListBean> getList() {
        return list;
    }

    /**
     * Keeps the caller's list itself, not a copy.
     */
    public void setList(ArrayList<ListBean> list) {
        this.list = list;
    }

    /**
     * One weighing line of the order. Every field starts as "".
     */
    public static class ListBean {
        /**
         * Line fields are all text. Nothing here relates gross, tare, netWeight, price or subtotal
         * to one another, so whatever values are set are read back unchanged.
         */
        private String weightNo = "";
        private String productName = "";
        private String proStatus = "";
        private String range = "";
        private String gross = "";
        private String tare = "";
        private String netWeight = "";
        private String price = "";
        private String count = "";
        private String water = "";
        private String subtotal = "";
        private String weightType = "";

        public String getWeightNo() {
            return weightNo;
        }

        public void setWeightNo(String weightNo) {
            this.weightNo = weightNo;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getProStatus() {
            return proStatus;
        }

        public void setProStatus(String proStatus) {
            this.proStatus = proStatus;
        }

        public String getRange() {
            return range;
        }

        public void setRange(String range) {
            this.range = range;
        }

        public String getGross() {
            return gross;
        }

        public void setGross(String gross) {
            this.gross = gross;
        }

        public String getTare() {
            return tare;
        }

        public void setTare(String tare) {
            this.tare = tare;
        }

        public String getNetWeight() {
            return netWeight;
        }

        public void setNetWeight(String netWeight) {
            this.netWeight = netWeight;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getWater() {
            return water;
        }

        public void setWater(String water) {
            this.water = water;
        }

        public String getSubtotal() {
            return subtotal;
        }

        public void setSubtotal(String subtotal) {
            this.subtotal = subtotal;
        }

        public String getWeightType() {
            return weightType;
        }

        public void setWeightType(String weightType) {
            this.weightType = weightType;
        }
    }
}
