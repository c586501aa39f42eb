/*
 * Holds one process-wide list of ListBean rows, each a set of text fields such as gross, tare, net
 * weight, price, count and subtotal. instance() creates the holder on first call, and the getter
 * and setter read or replace the row list. clear() starts over with an empty holder by swapping
 * the static reference, not by emptying the list, so a caller that kept the old holder still sees
 * the old rows and should call instance() again after clearing.
 */
package com.tortalia.printseller.bean;

import java.util.ArrayList;

public class PanDianBean_detail {
    private static final String TAG = "JinHuoBean_record";
    private static PanDianBean_detail mPanDianBean_detail = null;
    /**
     * Starts as an empty list, so getList() on a fresh holder returns an empty list, not null,
     * unless setList(null) was called.
     */
    private ArrayList<ListBean> list = new ArrayList<>();

    private PanDianBean_detail() {
    }

    /**
     * The first null check skips the lock once the holder exists; the second check, under the
     * class lock, keeps two threads arriving together from each building a holder.
     */
    public static PanDianBean_detail instance() {
        if (null == mPanDianBean_detail) {
            synchronized (PanDianBean_detail.class) {
                if (null == mPanDianBean_detail) {
                    mPanDianBean_detail = new PanDianBean_detail();
                }
            }
        }
        return mPanDianBean_detail;
    }

    public void clear() {
        // Builds a new holder with an empty list and makes it the one instance() returns; this
        // object itself is left unchanged.
        mPanDianBean_detail = new PanDianBean_detail();
    }

    public ArrayList<ListBean> getList() {
        // Returns the live list, so rows a caller adds or removes through it change the shared
        // holder directly.
        return list;
    }

    public void setList(ArrayList<ListBean> list) {
        // Stores the caller's list itself, not a copy, so later changes to that list show up here.
        this.list = list;
    }

    /**
     * Every field starts as an empty string, so an unfilled row reads as "" rather than null.
     */
    public static class ListBean {
        private String weightNo = "";
        private String productName = "";
        private String proStatus = "";
        private String range = "";//规格
        private String gross = "";
        private String tare = "";
        private String netWeight = "";
        private String price = "";
        private String count = "";
        private String water = "";
        private String subtotal = "";
        private String weightType = "";//重量类型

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
