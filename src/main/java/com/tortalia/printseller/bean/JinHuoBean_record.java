/*
 * Holds one set of totals (order count, check time, total money, total weight) together with the
 * stock orders behind them, in a shared object from instance(). Callers set the totals and the
 * list, then call clear(), so the next instance() call yields a new empty object while the filled
 * one stays intact for whoever kept it. The totals are stored as given and are never computed from
 * the list here.
 */
package com.tortalia.printseller.bean;

import java.util.ArrayList;

/**
 * One check time's totals with its orders. The manager fills the shared instance, and each clear()
 * gives the next check time a new object, so the ones kept in JinHuoBean_allRecord stay as they
 * were.
 */
public class JinHuoBean_record {
    private static final String TAG = JinHuoBean_record.class.getSimpleName();

    /**
     * Null until the first instance() call; each clear() points it at a fresh object, so two
     * instance() calls with a clear() between them return different objects.
     */
    private static JinHuoBean_record mJinHuoBean_record;

    /**
     * orderCount is text like the other totals and is not kept in step with list.size(), so the
     * two can disagree if they are set separately.
     */
    private String orderCount = "";
    private String checkTime = "";
    private String totalMoney = "";
    private String totalWeight = "";
    /**
     * Starts empty, so getList returns non-null until setList is given null.
     */
    private ArrayList<ListBean> list = new ArrayList<>();

    private JinHuoBean_record() {
    }

    /**
     * Double-checked creation: the lock is taken only while the instance is still missing.
     */
    public static JinHuoBean_record instance() {
        // First check runs without the lock; once the object exists, calls return it without
        // synchronizing.
        if (mJinHuoBean_record == null) {
            synchronized (JinHuoBean_record.class) {
                if (mJinHuoBean_record == null) {
                    mJinHuoBean_record = new JinHuoBean_record();
                }
            }
        }
        return mJinHuoBean_record;
    }

    /**
     * Replaces the shared instance; references fetched before keep the old data.
     */
    public void clear() {
        // Only the static field changes; this object's totals and list stay as they were, which
        // lets a caller keep it after clearing.
        mJinHuoBean_record = new JinHuoBean_record();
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

    /**
     * Returns the live list; adding orders to it does not update orderCount, totalMoney or
     * totalWeight.
     */
    public ArrayList<ListBean> getList() {
        return list;
    }

    /**
     * Keeps the caller's list itself. JinHuoBean_allRecord.getDataOfDate reads its size, so it must
     * not be null there.
     */
    public void setList(ArrayList<ListBean> list) {
        this.list = list;
    }

    /**
     * One stock order. Every field starts as "".
     */
    public static class ListBean {
        /**
         * Fields default to "", so an order missing a value reads as empty text; stockMoney and
         * stockWeight are text and are not summed into the record's totals here.
         */
        private String staffName = "";
        private String supplierName = "";
        private String supplierID = "";
        private String stockOrderNum = "";
        private String stockMoney = "";
        private String equipmentNum = "";
        private String stockTime = "";
        private String stockWeight = "";
        private String staffCode = "";
        private String orderStatus = "";

        public String getStaffName() {
            return staffName;
        }

        public void setStaffName(String staffName) {
            this.staffName = staffName;
        }

        public String getSupplierName() {
            return supplierName;
        }

        public void setSupplierName(String supplierName) {
            this.supplierName = supplierName;
        }

        public String getSupplierID() {
            return supplierID;
        }

        public void setSupplierID(String supplierID) {
            this.supplierID = supplierID;
        }

        public String getStockOrderNum() {
            return stockOrderNum;
        }

        public void setStockOrderNum(String stockOrderNum) {
            this.stockOrderNum = stockOrderNum;
        }

        public String getStockMoney() {
            return stockMoney;
        }

        public void setStockMoney(String stockMoney) {
            this.stockMoney = stockMoney;
        }

        public String getEquipmentNum() {
            return equipmentNum;
        }

        public void setEquipmentNum(String equipmentNum) {
            this.equipmentNum = equipmentNum;
        }

        public String getStockTime() {
            return stockTime;
        }

        public void setStockTime(String stockTime) {
            this.stockTime = stockTime;
        }

        public String getStockWeight() {
            return stockWeight;
        }

        public void setStockWeight(String stockWeight) {
            this.stockWeight = stockWeight;
        }

        public String getStaffCode() {
            return staffCode;
        }

        public void setStaffCode(String staffCode) {
            this.staffCode = staffCode;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }
    }
}
