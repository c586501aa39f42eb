/*
 * Process-wide holder for a page value and a list of rows. Each row has a buyer name, buyer card,
 * money, repay money and pay type, all strings that start empty. The shared object is reached
 * through instance(), filled via setters and read elsewhere. clear() installs a new object, so the
 * page goes back to "0" and the list to empty for later instance() calls.
 */
package com.tortalia.printseller.bean;

import java.util.ArrayList;

public class TangYuBean_arrearsList {
    private static final String TAG = "TangYuBean_arrearsList";
    private static TangYuBean_arrearsList mTangYuBean_arrearsList = null;
    private TangYuBean_arrearsList() {}
    public static TangYuBean_arrearsList instance(){
        if (mTangYuBean_arrearsList == null){
            synchronized (TangYuBean_arrearsList.class){
                if (mTangYuBean_arrearsList == null){
                    mTangYuBean_arrearsList = new TangYuBean_arrearsList();
                }
            }
        }
        return mTangYuBean_arrearsList;
    }
    public void clear(){
        mTangYuBean_arrearsList = new TangYuBean_arrearsList();
    }

    /**
     * Kept as text, so callers must parse it before comparing or counting pages; the default "0"
     * parses to 0.
     */
    private String page = "0";  // 最大页号
    private ArrayList<ListBean> list = new ArrayList<>();  // 第一页数据

    public static class ListBean {

        private String buyerName = "";
        private String buyerCard = "";
        private String money = "";
        private String rePayMoney = "";
        private String payType = "";

        public String getBuyerName() {
            return buyerName;
        }

        public void setBuyerName(String buyerName) {
            this.buyerName = buyerName;
        }

        public String getBuyerCard() {
            return buyerCard;
        }

        public void setBuyerCard(String buyerCard) {
            this.buyerCard = buyerCard;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getRePayMoney() {
            return rePayMoney;
        }

        public void setRePayMoney(String rePayMoney) {
            this.rePayMoney = rePayMoney;
        }

        public String getPayType() {
            return payType;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    /**
     * Returns the live list, so changes by the caller are seen by every other reader of the shared
     * object.
     */
    public ArrayList<ListBean> getList() {
        return list;
    }

    /**
     * Stores the passed list object directly; passing null removes the empty default.
     */
    public void setList(ArrayList<ListBean> list) {
        this.list = list;
    }
}
