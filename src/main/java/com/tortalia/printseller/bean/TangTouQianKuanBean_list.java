/*
 * Process-wide holder for a status string and a list of ListBean rows. Each row carries a debt
 * name, card number, phone number, debt money, and buyer and seller Mno values. Every field starts
 * as an empty string or an empty list, so getters return non-null values unless a setter is handed
 * null. Callers fill the shared object through instance() and setters and read it elsewhere.
 * clear() swaps in a fresh object, so references kept from before still hold the old data.
 */
package com.tortalia.printseller.bean;

import java.util.ArrayList;

public class TangTouQianKuanBean_list {
    private static final String TAG = "TangTouQianKuanBean_list";
    private static TangTouQianKuanBean_list mTangTouQianKuanBean_list = null;
    private TangTouQianKuanBean_list() {}
    public static TangTouQianKuanBean_list instance(){
        if (mTangTouQianKuanBean_list == null){
            synchronized (TangTouQianKuanBean_list.class){
                if (mTangTouQianKuanBean_list == null){
                    mTangTouQianKuanBean_list = new TangTouQianKuanBean_list();
                }
            }
        }
        return mTangTouQianKuanBean_list;
    }
    public void clear(){
        mTangTouQianKuanBean_list = new TangTouQianKuanBean_list();
    }

    private String status = "";
    private ArrayList<ListBean> list = new ArrayList<>();

    /**
     * One row of the list: a plain mutable holder whose six string fields all default to empty,
     * with no checks on format or content.
     */
    public static class ListBean {

        private String debtName = "";
        private String cardNum = "";
        private String phoneNum = "";
        private String debtMoney = "";
        private String buyerMno = "";
        private String sellerMno = "";

        public String getDebtName() {
            return debtName;
        }

        public void setDebtName(String debtName) {
            this.debtName = debtName;
        }

        public String getCardNum() {
            return cardNum;
        }

        public void setCardNum(String cardNum) {
            this.cardNum = cardNum;
        }

        public String getPhoneNum() {
            return phoneNum;
        }

        public void setPhoneNum(String phoneNum) {
            this.phoneNum = phoneNum;
        }

        public String getDebtMoney() {
            return debtMoney;
        }

        public void setDebtMoney(String debtMoney) {
            this.debtMoney = debtMoney;
        }

        public String getBuyerMno() {
            return buyerMno;
        }

        public void setBuyerMno(String buyerMno) {
            this.buyerMno = buyerMno;
        }

        public String getSellerMno() {
            return sellerMno;
        }

        public void setSellerMno(String sellerMno) {
            this.sellerMno = sellerMno;
        }
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns the stored list itself, so edits by the caller change the shared data directly.
     */
    public ArrayList<ListBean> getList() {
        return list;
    }

    /**
     * Stores the given list object itself in place of the default. Later changes to the caller's
     * list show here, and a null argument makes getList return null.
     */
    public void setList(ArrayList<ListBean> list) {
        this.list = list;
    }
}
