/*
 * Keeps one stall's debt per process behind instance(): the stall's totals and order count as
 * text, beside a list of orders that each carry their own amounts and a selection flag. A
 * repayment screen can mark single orders or the whole stall through the two flags, which are
 * separate values. The holder's setSelect() never touches the orders, and an order's flag never
 * changes the holder's. clear() swaps in a holder with every text field empty, the flag false and
 * an empty list.
 */
package com.tortalia.printseller.bean;

import java.util.ArrayList;

/**
 * Process-wide holder for one stall's debt: its totals, its orders still owing, and the
 * select-all flag of the repayment screen.
 */
public class DebtBean_getDebtListOfStall {
    private static final String TAG = DebtBean_getDebtListOfStall.class.getSimpleName();

    /**
     * Null until the first instance() call; clear() overwrites it, so the next instance() returns
     * the empty holder.
     */
    private static DebtBean_getDebtListOfStall mDebtBean_getDebtListOfStall;

    private String stall_id = "";
    /**
     * Amounts and the count are text as set, so arithmetic on them needs parsing first.
     */
    private String total_debt_money = "";
    private String surplus_debt_money = "";
    private String order_count = "";
    private String stall_name = "";
    private String repayment_debt_money = "";
    /**
     * Stall-wide flag, false at start and after clear().
     */
    private boolean select = false;
    private ArrayList<ListBean> list = new ArrayList<>();

    private DebtBean_getDebtListOfStall() {
    }

    /**
     * The class lock is taken only while no holder exists; the inner check stops a second waiting
     * thread from building another.
     */
    public static DebtBean_getDebtListOfStall instance() {
        if (mDebtBean_getDebtListOfStall == null) {
            synchronized (DebtBean_getDebtListOfStall.class) {
                if (mDebtBean_getDebtListOfStall == null) {
                    mDebtBean_getDebtListOfStall = new DebtBean_getDebtListOfStall();
                }
            }
        }
        return mDebtBean_getDebtListOfStall;
    }

    /**
     * Replaces the shared instance; references fetched before keep the old data.
     */
    public void clear() {
        mDebtBean_getDebtListOfStall = new DebtBean_getDebtListOfStall();
    }

    public String getStall_id() {
        return stall_id;
    }

    public void setStall_id(String stall_id) {
        this.stall_id = stall_id;
    }

    public String getTotal_debt_money() {
        return total_debt_money;
    }

    public void setTotal_debt_money(String total_debt_money) {
        this.total_debt_money = total_debt_money;
    }

    public String getSurplus_debt_money() {
        return surplus_debt_money;
    }

    public void setSurplus_debt_money(String surplus_debt_money) {
        this.surplus_debt_money = surplus_debt_money;
    }

    public String getOrder_count() {
        return order_count;
    }

    public void setOrder_count(String order_count) {
        this.order_count = order_count;
    }

    public String getStall_name() {
        return stall_name;
    }

    public void setStall_name(String stall_name) {
        this.stall_name = stall_name;
    }

    public String getRepayment_debt_money() {
        return repayment_debt_money;
    }

    public void setRepayment_debt_money(String repayment_debt_money) {
        this.repayment_debt_money = repayment_debt_money;
    }

    public boolean isSelect() {
        return select;
    }

    /**
     * Changes only this flag; each order's flag has to be set through its own entry.
     */
    public void setSelect(boolean select) {
        this.select = select;
    }

    public ArrayList<ListBean> getList() {
        return list;
    }

    /**
     * Stores the list by reference, so edits to the caller's list show here.
     */
    public void setList(ArrayList<ListBean> list) {
        this.list = list;
    }

    /**
     * One order's debt. select marks it for repayment and starts false.
     */
    public static class ListBean {
        private String order_id = "";
        private String order_date = "";
        /**
         * Order amount and its repaid and remaining parts are text, each starting empty.
         */
        private String order_money = "";
        private String repayment_debt_money = "";
        private String surplus_debt_money = "";
        /**
         * Starts false on every new entry, so freshly added orders begin unmarked.
         */
        private boolean select = false;

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getOrder_date() {
            return order_date;
        }

        public void setOrder_date(String order_date) {
            this.order_date = order_date;
        }

        public String getOrder_money() {
            return order_money;
        }

        public void setOrder_money(String order_money) {
            this.order_money = order_money;
        }

        public String getRepayment_debt_money() {
            return repayment_debt_money;
        }

        public void setRepayment_debt_money(String repayment_debt_money) {
            this.repayment_debt_money = repayment_debt_money;
        }

        public String getSurplus_debt_money() {
            return surplus_debt_money;
        }

        public void setSurplus_debt_money(String surplus_debt_money) {
            this.surplus_debt_money = surplus_debt_money;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
