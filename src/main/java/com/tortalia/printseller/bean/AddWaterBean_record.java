/*
 * Process-wide singleton holding a list of per-day entries, each with a date and a list of
 * sub-records, plus a date window for the next query. refresh sets the window to end today and
 * begin one day before the calendar's current value. loadMore then slides the window back: the old
 * begin date becomes the new end, and the new begin is pagerSize days earlier. Dates are handled
 * as yyyy-MM-dd strings, so times of day are dropped.
 */
package com.tortalia.printseller.bean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class AddWaterBean_record {
    private static final String TAG = AddWaterBean_record.class.getSimpleName();

    /**
     * Both window bounds start empty and are set only by refresh or loadMore, so getNextEndDate
     * returns "" before either one runs.
     */
    private String mNextQueryBeginDate = "";
    private String mNextQueryEndDate = "";
    private SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * A shared calendar captured at construction. refresh and loadMore both move it, so its
     * position carries over between calls.
     */
    private Calendar mCalendar = Calendar.getInstance();

    private static AddWaterBean_record mAddWaterBean_record;

    private ArrayList<ListBean> list = new ArrayList<>();

    private AddWaterBean_record() {
    }

    public static AddWaterBean_record instance() {
        if (mAddWaterBean_record == null) {
            synchronized (AddWaterBean_record.class) {
                if (mAddWaterBean_record == null) {
                    mAddWaterBean_record = new AddWaterBean_record();
                }
            }
        }
        return mAddWaterBean_record;
    }

    public void clear() {
        mAddWaterBean_record = new AddWaterBean_record();
    }

    /**
     * The end is formatted from a new Date, but the begin comes from stepping the stored calendar
     * back one day from wherever it stands. On a fresh instance that is the day before
     * construction, and each further call steps one more day back.
     */
    public void refresh() {
        mNextQueryEndDate = mSimpleDateFormat.format(new Date());
        {
            mCalendar.add(Calendar.DAY_OF_MONTH, -1);
            mNextQueryBeginDate = mSimpleDateFormat.format(mCalendar.getTime());
        }
    }

    public void loadMore(int pagerSize) {
        // The old begin becomes the new end so that consecutive pages meet without a gap.
        mNextQueryEndDate = mNextQueryBeginDate;
        {
            try {
                // The end string is parsed back into the calendar so that stepping starts from
                // that day. If parsing fails, the stack trace is printed and the calendar keeps
                // its previous value.
                mCalendar.setTime(mSimpleDateFormat.parse(mNextQueryEndDate));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Steps back pagerSize days: with the end on day 20 of a month and pagerSize 7, the
            // begin becomes day 13. A pagerSize of 0 makes begin equal end, and a negative size
            // puts begin after end. Calendar rolls across month boundaries, so day 3 minus 7 lands
            // in the previous month.
            mCalendar.add(Calendar.DAY_OF_MONTH, 0 - pagerSize);
            mNextQueryBeginDate = mSimpleDateFormat.format(mCalendar.getTime());
        }
    }

    private String getNextBeginDate() {
        return mNextQueryBeginDate;
    }

    public String getNextEndDate() {
        return mNextQueryEndDate;
    }

    public ArrayList<ListBean> getList() {
        return list;
    }

    public void setList(ArrayList<ListBean> list) {
        this.list = list;
    }

    /**
     * One day's group: a date string and its sub-records.
     */
    public static class ListBean {



        private String date = "";

        private ArrayList<TmpListBean> tmpList = new ArrayList<>();

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public ArrayList<TmpListBean> getTmpList() {
            return tmpList;
        }

        public void setTmpList(ArrayList<TmpListBean> tmpList) {
            this.tmpList = tmpList;
        }

        /**
         * Every field is a String that defaults to "", including the times, tones, price and
         * money.
         */
        public static class TmpListBean {




            private String start_time = "";
            private String stop_time = "";
            private String use_time = "";
            private String start_tones = "";
            private String stop_tones = "";
            private String use_tones = "";
            private String price = "";
            private String money = "";
            private String state = "";
            private String posid = "";
            private String type = "";

            public String getStart_time() {
                return start_time;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }

            public String getStop_time() {
                return stop_time;
            }

            public void setStop_time(String stop_time) {
                this.stop_time = stop_time;
            }

            public String getUse_time() {
                return use_time;
            }

            public void setUse_time(String use_time) {
                this.use_time = use_time;
            }

            public String getStart_tones() {
                return start_tones;
            }

            public void setStart_tones(String start_tones) {
                this.start_tones = start_tones;
            }

            public String getStop_tones() {
                return stop_tones;
            }

            public void setStop_tones(String stop_tones) {
                this.stop_tones = stop_tones;
            }

            public String getUse_tones() {
                return use_tones;
            }

            public void setUse_tones(String use_tones) {
                this.use_tones = use_tones;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }

            public String getPosid() {
                return posid;
            }

            public void setPosid(String posid) {
                this.posid = posid;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }
}
