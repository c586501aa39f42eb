/*
 * Keeps one shared record of money transfers per process, reached through instance(), with the
 * rows grouped into day entries that each carry their own totals. It also owns a two-date query
 * window held as "yyyy-MM-dd" text. Each loadMore() slides that window further into the past, so
 * paging walks backwards in time. clear() swaps in an object whose list and window dates are
 * empty, so refresh() is needed again after it.
 */
package com.tortalia.printseller.bean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Process-wide holder for the transfer records, grouped by day, with the day totals and the
 * date window of the next query. refresh() places the window at today and loadMore() steps it
 * back.
 */
public class AccessBean_record {
    private static final String TAG = AccessBean_record.class.getSimpleName();

    private static AccessBean_record mAccessBean_record;

    private String expend = "";
    private String type = "";
    private String income = "";
    /**
     * No setter exists, so callers fill and empty this list through the reference getList()
     * returns.
     */
    private ArrayList<ListBean> list = new ArrayList<>();

    private String mNextQueryBeginDate = "";
    private String mNextQueryEndDate = "";
    /**
     * The same pattern writes and reads the bounds, so loadMore() can parse what refresh()
     * formatted.
     */
    private SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    private AccessBean_record() {
    }

    public static AccessBean_record instance() {
        // The lock is taken only while no instance exists; the inner check stops a second waiting
        // thread from building another one.
        if (mAccessBean_record == null) {
            synchronized (AccessBean_record.class) {
                if (mAccessBean_record == null) {
                    mAccessBean_record = new AccessBean_record();
                }
            }
        }
        return mAccessBean_record;
    }

    /**
     * Replaces the shared instance, with an empty list and an empty date window.
     */
    public void clear() {
        // The call is made on an instance but assigns the static field, so the object it was
        // called on keeps its data for anyone still holding it.
        mAccessBean_record = new AccessBean_record();
    }

    /**
     * Puts the query window at today: the end is today and the begin is the day before.
     */
    public void refresh() {
        Calendar calendar = Calendar.getInstance();
        mNextQueryEndDate = mSimpleDateFormat.format(calendar.getTime());
        // Calendar.add carries across month and year ends, so on the first of a month the begin is
        // the last day of the month before.
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        mNextQueryBeginDate = mSimpleDateFormat.format(calendar.getTime());
    }

    /**
     * Steps the window back: the old begin becomes the end, and the begin lies pagerSize days
     * before it.
     */
    public void loadMore(int pagerSize) {
        // The new window ends on the old begin day, so consecutive windows share that boundary
        // date.
        mNextQueryEndDate = mNextQueryBeginDate;
        Calendar calendar = Calendar.getInstance();
        try {
            // If refresh() never ran, the end is empty and parsing fails. The trace is printed and
            // the calendar keeps the current time, so the begin is counted back from now instead.
            calendar.setTime(mSimpleDateFormat.parse(mNextQueryEndDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Example: after refresh() on day D the window is D−1 to D. loadMore(7) makes it D−8 to
        // D−1, and a second call makes it D−15 to D−8. A pagerSize of zero gives equal bounds.
        calendar.add(Calendar.DAY_OF_MONTH, -pagerSize);
        mNextQueryBeginDate = mSimpleDateFormat.format(calendar.getTime());
    }

    /**
     * "yyyy-MM-dd", empty until refresh() has run.
     */
    public String getNextBeginDate() {
        return mNextQueryBeginDate;
    }

    public String getNextEndDate() {
        return mNextQueryEndDate;
    }

    public String getExpend() {
        return expend;
    }

    public void setExpend(String expend) {
        this.expend = expend;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    /**
     * This is the live list, not a copy, so changes made through it show in the shared holder.
     */
    public ArrayList<ListBean> getList() {
        return list;
    }

    /**
     * One day's group: its date, its totals and that day's records.
     */
    public static class ListBean {
        private String date = "";
        private String expend = "";
        private String income = "";
        private ArrayList<TmpListBean> tmpList = new ArrayList<>();

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getExpend() {
            return expend;
        }

        public void setExpend(String expend) {
            this.expend = expend;
        }

        public String getIncome() {
            return income;
        }

        public void setIncome(String income) {
            this.income = income;
        }

        public ArrayList<TmpListBean> getTmpList() {
            return tmpList;
        }

        public void setTmpList(ArrayList<TmpListBean> tmpList) {
            this.tmpList = tmpList;
        }

        public static class TmpListBean {
            private String order_id = "";
            private String date = "";
            private String pay_type = "";
            private String money = "";
            private String trade_status = "";
            private String balance = "";

            public String getOrder_id() {
                return order_id;
            }

            public void setOrder_id(String order_id) {
                this.order_id = order_id;
            }

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public String getPay_type() {
                return pay_type;
            }

            public void setPay_type(String pay_type) {
                this.pay_type = pay_type;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getTrade_status() {
                return trade_status;
            }

            public void setTrade_status(String trade_status) {
                this.trade_status = trade_status;
            }

            public String getBalance() {
                return balance;
            }

            public void setBalance(String balance) {
                this.balance = balance;
            }
        }
    }
}
