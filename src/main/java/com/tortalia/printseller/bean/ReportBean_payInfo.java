/*
 * Holds one shared payment summary for a task: the task id, money, real money, a discount, and
 * bill and mkt fees. All are strings that default to empty. Nothing here checks that the figures
 * agree with each other, and each is returned exactly as it was set.
 */
package com.tortalia.printseller.bean;

public class ReportBean_payInfo {
    private final static String TAG = ReportBean_payInfo.class.getSimpleName();

    private static ReportBean_payInfo mReportBean_payInfo;

    /**
     * Creates the instance on first call. The null check repeated under the class lock keeps
     * racing callers from making two.
     */
    public static ReportBean_payInfo instance() {
        if (mReportBean_payInfo == null)
            synchronized (ReportBean_payInfo.class) {
                if (mReportBean_payInfo == null)
                    mReportBean_payInfo = new ReportBean_payInfo();
            }
        return mReportBean_payInfo;
    }

    private ReportBean_payInfo() {

    }

    /**
     * Installs a fresh empty instance rather than resetting fields, so references held before
     * clear() keep the previous task's figures.
     */
    public void clear() {
        mReportBean_payInfo = new ReportBean_payInfo();
    }

    private String task_id = "", money = "", real_money = "", discount_money = "", bill_fee = "", mkt_fee = "";

    public String getTask_id() {
        return task_id;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getReal_money() {
        return real_money;
    }

    public void setReal_money(String real_money) {
        this.real_money = real_money;
    }

    public String getDiscount_money() {
        return discount_money;
    }

    public void setDiscount_money(String discount_money) {
        this.discount_money = discount_money;
    }

    public String getBill_fee() {
        return bill_fee;
    }

    public void setBill_fee(String bill_fee) {
        this.bill_fee = bill_fee;
    }

    public String getMkt_fee() {
        return mkt_fee;
    }

    public void setMkt_fee(String mkt_fee) {
        this.mkt_fee = mkt_fee;
    }
}
