/*
 * Holds one report task for the whole process in a single shared object. instance() builds it the
 * first time under the class lock and returns that same object afterwards. The setters copy in the
 * server's texts and the getters return them untouched. Times, amounts and flags are all Strings,
 * so no field is parsed, compared or checked against another, for example begin_time against
 * end_time. clear() installs a new empty object rather than resetting this one, so callers must
 * fetch instance() again to see it.
 */
package com.tortalia.printseller.bean;

/**
 * Process-wide detail of one report task. The flags (deal_type, order_type, date_type, pay_state,
 * gen_state) are kept as the server's text.
 */
public class ReportBean_taskInfo {
    private static final String TAG = ReportBean_taskInfo.class.getSimpleName();

    /**
     * Only instance() fills this when it is null, and only clear() replaces it.
     */
    private static ReportBean_taskInfo mReportBean_taskInfo;

    /**
     * Every field starts as "", so reading a task before it is loaded gives empty texts, never
     * null.
     */
    private String task_id = "";
    private String create_time = "";
    private String finish_time = "";
    private String gen_state = "";
    /**
     * down_url and password are stored side by side as given; the class does nothing with either
     * beyond holding and returning it.
     */
    private String down_url = "";
    private String password = "";
    private String date_type = "";
    private String deal_type = "";
    private String order_type = "";
    private String pay_state = "";
    /**
     * order_money and real_money stay text; parsing the empty default as a number throws, so a
     * caller has to test for "" before summing them.
     */
    private String order_money = "";
    private String real_money = "";
    private String begin_time = "";
    private String end_time = "";

    private ReportBean_taskInfo() {
    }

    /**
     * Double-checked creation: the lock is taken only while the instance is still missing.
     */
    public static ReportBean_taskInfo instance() {
        if (mReportBean_taskInfo == null) {
            synchronized (ReportBean_taskInfo.class) {
                if (mReportBean_taskInfo == null) {
                    mReportBean_taskInfo = new ReportBean_taskInfo();
                }
            }
        }
        return mReportBean_taskInfo;
    }

    /**
     * Replaces the shared instance; references fetched before keep the old data.
     */
    public void clear() {
        mReportBean_taskInfo = new ReportBean_taskInfo();
    }

    public String getTask_id() {
        return task_id;
    }

    /**
     * Like every setter here, it stores its argument as is, so null replaces the empty default.
     */
    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getFinish_time() {
        return finish_time;
    }

    public void setFinish_time(String finish_time) {
        this.finish_time = finish_time;
    }

    public String getGen_state() {
        return gen_state;
    }

    public void setGen_state(String gen_state) {
        this.gen_state = gen_state;
    }

    public String getDown_url() {
        return down_url;
    }

    public void setDown_url(String down_url) {
        this.down_url = down_url;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getDate_type() {
        return date_type;
    }

    public void setDate_type(String date_type) {
        this.date_type = date_type;
    }

    public String getDeal_type() {
        return deal_type;
    }

    public void setDeal_type(String deal_type) {
        this.deal_type = deal_type;
    }

    public String getOrder_type() {
        return order_type;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public String getPay_state() {
        return pay_state;
    }

    public void setPay_state(String pay_state) {
        this.pay_state = pay_state;
    }

    public String getOrder_money() {
        return order_money;
    }

    public void setOrder_money(String order_money) {
        this.order_money = order_money;
    }

    public String getReal_money() {
        return real_money;
    }

    public void setReal_money(String real_money) {
        this.real_money = real_money;
    }

    public String getBegin_time() {
        return begin_time;
    }

    public void setBegin_time(String begin_time) {
        this.begin_time = begin_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }
}
