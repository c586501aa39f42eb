package com.tortalia.printseller.bean;

import java.util.ArrayList;

/**
 * One check time's totals with its orders. The manager fills the shared instance, and each clear()
 * gives the next check time a new object, so the ones kept in PanDianBean_allRecord stay as they
 * were.
 */
public class PanDianBean_record {
    private static final String TAG = PanDianBean_record.class.getSimpleName();

    private static PanDianBean_record mPanDianBean_record;

    private String totalCount = "";
    private String checkTime = "";
    private String totalMoney = "";
    private String totalWeight = "";
    private ArrayList<ListBean> list = new ArrayList<>();

    private PanDianBean_record() {
    }

    /**
     * Double-checked creation: the lock is taken only while the instance is still missing.
     */
    public static PanDianBean_record instance() {
        if (mPanDianBean_record == null) {
            synchronized (PanDianBean_record.class) {
                if (mPanDianBean_record == null) {
                    mPanDianBean_record = new PanDianBean_record();
                }
            }
        }
        return mPanDianBean_record;
    }

    /**
     * Replaces the shared instance; references fetched before keep the old data.
     */
    public void clear() {
        mPanDianBean_record = new PanDianBean_record();
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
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
     * Keeps the caller's list itself. PanDianBean_allRecord.getDataOfDate reads its size, so it
     * must not be null there.
     */
    public void setList(ArrayList<ListBean> list) {
        this.list = list;
    }

    /**
     * One stock-count order. Every field starts as "".
     */
    public static class ListBean {
        private String stockOrderNum = "";
        private String stockMoney = "";
        private String stockWeight = "";
        private String stockTime = "";
        private String equipmentNum = "";
        private String staffCode = "";
        private String staffName = "";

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

        public String getEquipmentNum() {
            return equipmentNum;
        }

        public void setEquipmentNum(String equipmentNum) {
            this.equipmentNum = equipmentNum;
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
    }
}
