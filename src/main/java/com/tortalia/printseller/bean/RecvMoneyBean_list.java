package com.tortalia.printseller.bean;

import java.util.ArrayList;

/**
 * Process-wide list of received scan payments.
 */
public class RecvMoneyBean_list {
    private static final String TAG = RecvMoneyBean_list.class.getSimpleName();

    private static RecvMoneyBean_list mRecvMoneyBean_list;

    private ArrayList<ListBean> list = new ArrayList<>();

    private RecvMoneyBean_list() {
    }

    /**
     * Double-checked creation: the lock is taken only while the instance is still missing.
     */
    public static RecvMoneyBean_list instance() {
        if (mRecvMoneyBean_list == null) {
            synchronized (RecvMoneyBean_list.class) {
                if (mRecvMoneyBean_list == null) {
                    mRecvMoneyBean_list = new RecvMoneyBean_list();
                }
            }
        }
        return mRecvMoneyBean_list;
    }

    /**
     * Replaces the shared instance; references fetched before keep the old data.
     */
    public void clear() {
        mRecvMoneyBean_list = new RecvMoneyBean_list();
    }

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
     * One received payment. Every field starts as "" and keeps the server's text.
     */
    public static class ListBean {
        private String order_id = "";
        private String money = "";
        private String date = "";
        private String name = "";
        private String phone = "";
        private String pay_type = "";

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getPay_type() {
            return pay_type;
        }

        public void setPay_type(String pay_type) {
            this.pay_type = pay_type;
        }
    }
}
