/*
 * Process-wide holder for an enroll string and an info string, both empty until set. Callers reach
 * it through instance(), which creates it once under a class lock, and fill or read the two values
 * through the accessors.
 */
package com.tortalia.printseller.bean;

public class WithdrawBean_getUserIdCardEnroll {
    private static final String TAG = "WithdrawBean_getUserIdCardEnroll";

    private static WithdrawBean_getUserIdCardEnroll mWithdrawBean_getUserIdCardEnroll = null;
    private WithdrawBean_getUserIdCardEnroll() {}
    public static WithdrawBean_getUserIdCardEnroll instance(){
        if (mWithdrawBean_getUserIdCardEnroll == null){
            synchronized (WithdrawBean_getUserIdCardEnroll.class){
                if (mWithdrawBean_getUserIdCardEnroll == null){
                    mWithdrawBean_getUserIdCardEnroll = new WithdrawBean_getUserIdCardEnroll();
                }
            }
        }
        return mWithdrawBean_getUserIdCardEnroll;
    }
    /**
     * Replaces the shared reference instead of emptying fields. An object obtained before this
     * call keeps its enroll and info values.
     */
    public void clear(){
        mWithdrawBean_getUserIdCardEnroll = new WithdrawBean_getUserIdCardEnroll();
    }

    private String enroll = "";
    private String info = "";

    public String getEnroll() {
        return enroll;
    }

    public void setEnroll(String enroll) {
        this.enroll = enroll;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
