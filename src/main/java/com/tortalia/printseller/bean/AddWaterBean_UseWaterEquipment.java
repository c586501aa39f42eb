/*
 * Process-wide holder for a list of equipment entries. instance() creates it lazily, clear()
 * replaces it wholesale, and setList swaps its list. Each entry keeps every value, including
 * money, price and the tones and time fields, as a String that starts empty.
 */
package com.tortalia.printseller.bean;

import java.util.ArrayList;

public class AddWaterBean_UseWaterEquipment {
    private static final String TAG = AddWaterBean_UseWaterEquipment.class.getSimpleName();

    private static AddWaterBean_UseWaterEquipment mAddWaterBean_UseWaterEquipment;

    private ArrayList<ListBean> list = new ArrayList<>();

    private AddWaterBean_UseWaterEquipment() {
    }

    /**
     * The second null check under the class lock stops two racing threads from each creating an
     * instance.
     */
    public static AddWaterBean_UseWaterEquipment instance() {
        if (mAddWaterBean_UseWaterEquipment == null) {
            synchronized (AddWaterBean_UseWaterEquipment.class) {
                if (mAddWaterBean_UseWaterEquipment == null) {
                    mAddWaterBean_UseWaterEquipment = new AddWaterBean_UseWaterEquipment();
                }
            }
        }
        return mAddWaterBean_UseWaterEquipment;
    }

    public void clear() {
        // Replaces the static instance, not this object's list, so code that kept the old
        // reference still sees the old entries.
        mAddWaterBean_UseWaterEquipment = new AddWaterBean_UseWaterEquipment();
    }


    public ArrayList<ListBean> getList() {
        return list;
    }

    public void setList(ArrayList<ListBean> list) {
        // Keeps the passed list as it is, without a copy, so the list is shared with the caller.
        this.list = list;
    }

    /**
     * Plain entry with getter and setter pairs. Because every field starts as "", a getter returns
     * null only if null was set.
     */
    public static class ListBean {


        /**
         * The "" defaults let callers concatenate or compare values on a freshly created entry
         * without a null check.
         */
        private String posid = "";
        private String startTones = "";
        private String wssUrl = "";
        private String workTimes = "";
        private String money = "";
        private String price = "";
        private String currTones = "";
        private String workType = "";
        private String imei = "";
        private String allowTones = "";//加水允许出值
        private String startTime = "";//开始时间

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getAllowTones() {
            return allowTones;
        }

        public void setAllowTones(String allowTones) {
            this.allowTones = allowTones;
        }

        public String getPosid() {
            return posid;
        }

        public void setPosid(String posid) {
            this.posid = posid;
        }

        public String getStartTones() {
            return startTones;
        }

        public void setStartTones(String startTones) {
            this.startTones = startTones;
        }

        public String getWssUrl() {
            return wssUrl;
        }

        public void setWssUrl(String wssUrl) {
            this.wssUrl = wssUrl;
        }

        public String getWorkTimes() {
            return workTimes;
        }

        public void setWorkTimes(String workTimes) {
            this.workTimes = workTimes;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getCurrTones() {
            return currTones;
        }

        public void setCurrTones(String currTones) {
            this.currTones = currTones;
        }

        public String getWorkType() {
            return workType;
        }

        public void setWorkType(String workType) {
            this.workType = workType;
        }

        public String getImei() {
            return imei;
        }

        public void setImei(String imei) {
            this.imei = imei;
        }
    }
}
