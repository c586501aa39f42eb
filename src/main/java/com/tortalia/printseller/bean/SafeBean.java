/*
 * Turns data from other shared holders into display strings, and no getter here throws. Member
 * values come from the first entry of the UserBean member list. Daily figures prefer
 * PrintBean_day_dPay and PrintBean_allDay_consume and fall back to that member entry. Every getter
 * wraps its lookup in try/catch and returns a fixed default ("", "0.0" or "-") when data is
 * missing or malformed, so callers get a value even before anything has loaded.
 */
package com.tortalia.printseller.bean;

import com.tortalia.printseller.utils.DataUtil;

import java.util.ArrayList;

public class SafeBean {
    private final static String TAG = SafeBean.class.getSimpleName();

    private static SafeBean mSafeBean;

    public static SafeBean instance() {
        if (mSafeBean == null)
            synchronized (SafeBean.class) {
                if (mSafeBean == null)
                    mSafeBean = new SafeBean();
            }
        return mSafeBean;
    }

    private SafeBean() {

    }

    /**
     * Fetched on each call rather than cached, so every getter reads whatever UserBean.instance()
     * returns at that moment.
     */
    private UserBean initUserBean() {
        return UserBean.instance();
    }

    private ArrayList<UserBean.MembersBean> initUserBeanMembersBean() {
        return initUserBean().getMembers();
    }

    /**
     * Only the first member is used. An empty member list throws IndexOutOfBoundsException, which
     * is caught and turned into "".
     */
    public String getCardType() {
        try {
            return initUserBeanMembersBean().get(0).getMictype();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public String getUserBeanType() {
        try {
            return initUserBeanMembersBean().get(0).getMtype();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public String getUserBeanCode() {
        try {
            return initUserBeanMembersBean().get(0).getMmastercode();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Same lookup as its neighbours, but the exception is swallowed without printing a stack
     * trace.
     */
    public String getUserBeanCurrentCode() {
        try {
            return initUserBeanMembersBean().get(0).getMcode();
        } catch (Exception e) {
            return "";
        }
    }

    public String getUserBeanName() {
        try {
            return initUserBeanMembersBean().get(0).getMname();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Three-step fallback. A non-empty total from PrintBean_day_dPay wins. Otherwise the consume
     * entry for DataUtil.getYDMHMS() supplies total_daifu, and if that lookup gives null, the
     * first member's pay is used. Any exception yields "0.0".
     */
    public String getUserBeanDF() {
        try {
            PrintBean_day_dPay mDPay = PrintBean_day_dPay.instance();
            if (!"".equals(mDPay.getTotal_money()))
                return mDPay.getTotal_money();
            PrintBean_day_consume mConsume = PrintBean_allDay_consume.instance().getDataOfDate(DataUtil.getYDMHMS());
            return mConsume == null ? initUserBeanMembersBean().get(0).getPay() : mConsume.getTotal_daifu();
        } catch (Exception e) {
            e.printStackTrace();
            return "0.0";
        }
    }

    /**
     * A non-empty balance from PrintBean_allDay_consume wins. A failure there is printed and falls
     * through to the first member's balance, and "-" is returned if that also fails.
     */
    public String getBala() {
        try {
            if (!"".equals(PrintBean_allDay_consume.instance().getBalance()))
                return PrintBean_allDay_consume.instance().getBalance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            return initUserBeanMembersBean().get(0).getBalance();
        } catch (Exception e) {
            e.printStackTrace();
            return "-";
        }
    }

    /**
     * Returns "0.0" when no consume entry exists for the current DataUtil.getYDMHMS() value.
     */
    public String getConsume() {
        try {
            PrintBean_day_consume mConsume = PrintBean_allDay_consume.instance().getDataOfDate(DataUtil.getYDMHMS());
            return mConsume == null ? "0.0" : mConsume.getTotal_money();
        } catch (Exception e) {
            e.printStackTrace();
            return "0.0";
        }
    }

    public String getWeight() {
        try {
            PrintBean_day_consume mConsume = PrintBean_allDay_consume.instance().getDataOfDate(DataUtil.getYDMHMS());
            return mConsume == null ? "0.0" : mConsume.getTotal_weight();
        } catch (Exception e) {
            e.printStackTrace();
            return "0.0";
        }
    }

    /**
     * Uses only the first entry. For values in the form yyyy-MM-dd HH:mm:ss, substring(5, 16)
     * keeps the 11 characters MM-dd HH:mm, dropping the year and seconds. A value shorter than 16
     * characters throws and yields "".
     */
    public String getData() {
        try {
            ArrayList<PrintBean_day_consume> list = PrintBean_allDay_consume.instance().getmTm_allDay();
            // An empty list returns "" before get(0) can throw.
            if (list.size() == 0)
                return "";
            return list.get(0).getQuery_begin().substring(5, 16) + " 至 " + list.get(0).getQuery_end().substring(5, 16);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
