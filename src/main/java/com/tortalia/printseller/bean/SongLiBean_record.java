package com.tortalia.printseller.bean;

import java.util.ArrayList;

/**
 * One check time's totals with its orders. The manager fills the shared instance, and each clear()
 * gives the next check time a new object, so the ones kept in SongLiBean_allRecord stay as they
 * were.
 */
public class SongLiBean_record {
    private static final String TAG = SongLiBean_record.class.getSimpleName();

    private static SongLiBean_record mSongLiBean_record;

    private String orderCount = "";
    private String checkTime = "";
    private String totalMoney = "";
    private String totalWeight = "";
    private ArrayList<ListBean> list = new ArrayList<>();

    private SongLiBean_record() {
    }

    /**
     * Double-checked creation: the lock is taken only while the instance is still missing.
     */
    public static SongLiBean_record instance() {
        if (mSongLiBean_record == null) {
            synchronized (SongLiBean_record.class) {
                if (mSongLiBean_record == null) {
                    mSongLiBean_record = new SongLiBean_record();
                }
            }
        }
        return mSongLiBean_record;
    }

    /**
     * Replaces the shared instance; references fetched before keep the old data.
     */
    public void clear() {
        mSongLiBean_record = new SongLiBean_record();
    }

    public String getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(String orderCount) {
        this.orderCount = orderCount;
    }

    public String getCheckTime() {
        return checkTime;
    }

    public void setCheckTime(String checkTime) {
        this.checkTime = checkTime;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public String getTotalWeight() {
        return totalWeight;
    }

    public void setTotalWeight(String totalWeight) {
        this.totalWeight = totalWeight;
    }

    public ArrayList<ListBean> getList() {
        return list;
    }

    /**
     * Keeps the caller's list itself. SongLiBean_allRecord.getDataOfDate reads its size, so it must
     * not be null there.
     */
    public void setList(ArrayList<ListBean> list) {
        this.list = list;
    }

    /**
     * One gift order. Every field starts as "".
     */
    public static class ListBean {
        private String orderNum = "";
        private String customerCard = "";
        private String customerName = "";
        private String orderMoney = "";
        private String payWay = "";
        private String tradeTime = "";
        private String tradeWeight = "";

        public String getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }

        public String getCustomerCard() {
            return customerCard;
        }

        public void setCustomerCard(String customerCard) {
            this.customerCard = customerCard;
        }

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public String getOrderMoney() {
            return orderMoney;
        }

        public void setOrderMoney(String orderMoney) {
            this.orderMoney = orderMoney;
        }

        public String getPayWay() {
            return payWay;
        }

        public void setPayWay(String payWay) {
            this.payWay = payWay;
        }

        public String getTradeTime() {
            return tradeTime;
        }

        public void setTradeTime(String tradeTime) {
            this.tradeTime = tradeTime;
        }

        public String getTradeWeight() {
            return tradeWeight;
        }

        public void setTradeWeight(String tradeWeight) {
            this.tradeWeight = tradeWeight;
        }
    }
}
