/*
 * Process-wide holder for a status string and a list of order rows. Each row holds an order
 * number, item money, debt time, and three payment-related strings. All values are strings that
 * start empty, so callers must parse any amounts or times themselves. The shared object comes from
 * instance(), is filled through setters and read elsewhere. clear() replaces it with a fresh one,
 * while earlier references keep their rows.
 */
package com.tortalia.printseller.bean;

import java.util.ArrayList;

public class TangTouQianKuanBean_list2 {
    private static final String TAG = "TangTouQianKuanBean_list2";
    private static TangTouQianKuanBean_list2 mTangTouQianKuanBean_list2 = null;
    private TangTouQianKuanBean_list2() {}
    public static TangTouQianKuanBean_list2 instance(){
        if (mTangTouQianKuanBean_list2 == null){
            synchronized (TangTouQianKuanBean_list2.class){
                if (mTangTouQianKuanBean_list2 == null){
                    mTangTouQianKuanBean_list2 = new TangTouQianKuanBean_list2();
                }
            }
        }
        return mTangTouQianKuanBean_list2;
    }
    public void clear(){
        mTangTouQianKuanBean_list2 = new TangTouQianKuanBean_list2();
    }

    private String status = "";
    private ArrayList<ListBean> list = new ArrayList<>();

    /**
     * One order row; every field is a mutable string defaulting to empty, and the setters store
     * whatever they are given without checks.
     */
    public static class ListBean {

        private String orderNum = "";
        private String itemMoney = "";
        private String debtTime = "";
        private String huankuan = "";
        private String moKuan = "";
        private String fuKuanFangShi = "";   // 未知，已知，已付款

        public String getHuankuan() {
            return huankuan;
        }

        public void setHuankuan(String huankuan) {
            this.huankuan = huankuan;
        }

        public String getMoKuan() {
            return moKuan;
        }

        public void setMoKuan(String moKuan) {
            this.moKuan = moKuan;
        }

        public String getFuKuanFangShi() {
            return fuKuanFangShi;
        }

        public void setFuKuanFangShi(String fuKuanFangShi) {
            this.fuKuanFangShi = fuKuanFangShi;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }

        public String getItemMoney() {
            return itemMoney;
        }

        public void setItemMoney(String itemMoney) {
            this.itemMoney = itemMoney;
        }

        public String getDebtTime() {
            return debtTime;
        }

        public void setDebtTime(String debtTime) {
            this.debtTime = debtTime;
        }
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns the list itself rather than a copy, so callers editing it change the shared data.
     */
    public ArrayList<ListBean> getList() {
        return list;
    }

    /**
     * Keeps the caller's list object as is. A null argument leaves getList returning null instead
     * of the empty default.
     */
    public void setList(ArrayList<ListBean> list) {
        this.list = list;
    }
}
