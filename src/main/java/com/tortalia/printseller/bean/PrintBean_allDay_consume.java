/*
 * Keeps a shared list of per-day PrintBean_day_consume records and answers lookups over it.
 * addmTm_allDay inserts a day or replaces the stored day with the same query_begin. getDataOfDate
 * returns the first day whose [query_begin, query_end) window holds a given "yyyy-MM-dd HH:mm:ss"
 * time and that has deals, and getBalance reads the first stored day's balance. getNextQueryDate
 * raises a counter of empty days on every call, so repeated calls give earlier and earlier query
 * times until clear() resets the holder and the counter to zero.
 */
package com.tortalia.printseller.bean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

@SuppressWarnings("ALL")
public class PrintBean_allDay_consume {
    private static final String TAG = "PrintBean_allDay_consume";
    private static PrintBean_allDay_consume mPrintBean_allDayConsume = null;
    private ArrayList<PrintBean_day_consume> mAl_allDay;
    /**
     * Starts at zero and is only ever raised, by getNextQueryDate; the new holder made by clear()
     * is the only reset.
     */
    private long mNoDataDays;//没有数据的天数

    private PrintBean_allDay_consume() {
        mAl_allDay = new ArrayList<>();
        mNoDataDays = 0;
    }

    public static PrintBean_allDay_consume instance() {
        if (null == mPrintBean_allDayConsume) {
            synchronized (PrintBean_allDay_consume.class) {
                if (null == mPrintBean_allDayConsume) {
                    mPrintBean_allDayConsume = new PrintBean_allDay_consume();
                }
            }
        }
        return mPrintBean_allDayConsume;
    }

    public void clear() {
        mPrintBean_allDayConsume = new PrintBean_allDay_consume();
    }

    /**
     * Returns the live list; adding to it directly skips the replace-on-same-query_begin rule of
     * addmTm_allDay.
     */
    public ArrayList<PrintBean_day_consume> getmTm_allDay() {
        return mAl_allDay;
    }

    /*
     * dateTime即为查询日期，返回包含该时间的那一天的交易记录
     * 0.有数据且时间在query_begin与query_end之间返回当天数据
     * 1.有数据但时间不在范围内返回null
     * 2.没有数据返回null */
    public PrintBean_day_consume getDataOfDate(String dateTime) {
        // The query time and every stored window are parsed with this pattern, so query_begin and
        // query_end must use the same form, or the whole lookup stops at the ParseException and
        // returns null.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            long dateLong = sdf.parse(dateTime).getTime();//当前日期转为long类型
            PrintBean_day_consume item;
            for (int i = 0; i < mAl_allDay.size(); i++) {
                item = mAl_allDay.get(i);
                long dateBegin = sdf.parse(item.getQuery_begin()).getTime();
                long dateEnd = sdf.parse(item.getQuery_end()).getTime();
                // query_begin is inclusive and query_end is exclusive: a time exactly equal to
                // query_end does not match that day.
                if (dateLong >= dateEnd || dateLong < dateBegin)
                    continue;
                // A day whose window matches but whose deal list is empty is skipped and the loop
                // goes on, so a later overlapping day with deals can still be returned; the first
                // such match in list order wins.
                if (item.getDeal_info().size() > 0)
                    return mAl_allDay.get(i);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /*
     * 获取总余额
     * */
    public String getBalance() {
        try {
            // Reads only the first stored day; with an empty list get(0) throws, which lands in
            // the catch and gives "".
            return mAl_allDay.get(0).getTotal_balance();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    //获取下一次查询的时间
    //为当前时间-无数据的天数*24小时
    public String getNextQueryDate() {
        try {
            // The counter is raised before the time is computed, so even the first call goes back
            // one day.
            mNoDataDays++;
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Formatting and then parsing the current time drops the milliseconds, so results fall
            // on whole seconds.
            Date date = sdf.parse(sdf.format(new Date()));//当前时间
            long dateLong = date.getTime();//当前时间转为long类型
            // mNoDataDays is a long, so the product is computed in long arithmetic; on the third
            // call it is 3 * 86,400,000 = 259,200,000 ms, three days before now.
            dateLong -= (mNoDataDays * 24 * 3600 * 1000);//减去n天的时间ms数
            return sdf.format(new Date(dateLong));//将long类型变为String类型作为dateTime参数传入
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    //增，query_begin相同时替换
    public void addmTm_allDay(PrintBean_day_consume consume) {
        // Takes the same class lock that instance() uses for creation, so two adds from different
        // threads cannot interleave their search and insert.
        synchronized (PrintBean_allDay_consume.class) {
            String query_begin = consume.getQuery_begin();
            int index = -1;
            for (int i = 0; i < mAl_allDay.size(); i++) {
                // Matching is by exact string equality of query_begin. If the list holds days
                // starting at A and B and a record starting at B arrives, it replaces the element
                // at index 1 and keeps that position; a begin not yet stored is appended at the
                // end.
                if (query_begin.equals(mAl_allDay.get(i).getQuery_begin())) {
                    index = i;
                    break;
                }
            }
            if (-1 != index) {
                mAl_allDay.set(index, consume);
            } else
                mAl_allDay.add(consume);
        }

    }
}
