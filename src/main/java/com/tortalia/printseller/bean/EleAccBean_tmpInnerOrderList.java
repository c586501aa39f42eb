package com.tortalia.printseller.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide flat view of the transfer-in orders for the list screen: one entry a month, each
 * holding the orders of all its days.
 */
public class EleAccBean_tmpInnerOrderList {
    private static final String TAG = EleAccBean_tmpInnerOrderList.class.getSimpleName();

    private static EleAccBean_tmpInnerOrderList mEleAccBean_tmpInnerOrderList;

    private List<Month> monthList = new ArrayList<>();

    private EleAccBean_tmpInnerOrderList() {
    }

    /**
     * Double-checked creation: the lock is taken only while no instance exists, and the inner
     * check stops a waiting thread from building a second one.
     */
    public static EleAccBean_tmpInnerOrderList instance() {
        if (mEleAccBean_tmpInnerOrderList == null) {
            synchronized (EleAccBean_tmpInnerOrderList.class) {
                if (mEleAccBean_tmpInnerOrderList == null) {
                    mEleAccBean_tmpInnerOrderList = new EleAccBean_tmpInnerOrderList();
                }
            }
        }
        return mEleAccBean_tmpInnerOrderList;
    }

    /**
     * Swaps in a fresh instance with no months; a list fetched before keeps its entries.
     */
    public void clear() {
        mEleAccBean_tmpInnerOrderList = new EleAccBean_tmpInnerOrderList();
    }

    /**
     * Returns the live list; callers add months to it directly.
     */
    public List<Month> getMonthList() {
        return monthList;
    }

    public static class Month {
        private String month = "";
        private String totalMoney = "";
        private List<Order> orderList = new ArrayList<>();

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public String getTotalMoney() {
            return totalMoney;
        }

        public void setTotalMoney(String totalMoney) {
            this.totalMoney = totalMoney;
        }

        public List<Order> getOrderList() {
            return orderList;
        }

        /**
         * Keeps the given list itself, not a copy.
         */
        public void setOrderList(List<Order> orderList) {
            this.orderList = orderList;
        }

        /**
         * One order as the list row shows it. Fields are text and start as "", so the row's
         * switch on state never meets null unless a setter is given null.
         */
        public static class Order {
            private String coreOrderId = "";
            private String state = "";
            private String date = "";
            private String money = "";
            private String mktName = "";
            private String cardNum = "";
            private String account = "";
            private String cardMark = "";

            public String getCoreOrderId() {
                return coreOrderId;
            }

            public void setCoreOrderId(String coreOrderId) {
                this.coreOrderId = coreOrderId;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getMktName() {
                return mktName;
            }

            public void setMktName(String mktName) {
                this.mktName = mktName;
            }

            public String getCardNum() {
                return cardNum;
            }

            public void setCardNum(String cardNum) {
                this.cardNum = cardNum;
            }

            public String getAccount() {
                return account;
            }

            public void setAccount(String account) {
                this.account = account;
            }

            public String getCardMark() {
                return cardMark;
            }

            public void setCardMark(String cardMark) {
                this.cardMark = cardMark;
            }
        }
    }
}
