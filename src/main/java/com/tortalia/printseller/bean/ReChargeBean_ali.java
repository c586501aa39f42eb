/*
 * Holds one shared ali recharge record: a signed order string plus order and serial ids, all
 * strings that start empty. It is obtained through instance() and reset through clear().
 */
package com.tortalia.printseller.bean;

public class ReChargeBean_ali {
    private final static String TAG = ReChargeBean_ali.class.getSimpleName();

    private static ReChargeBean_ali mReChargeBean_ali;

    public static ReChargeBean_ali instance() {
        if (mReChargeBean_ali == null)
            synchronized (ReChargeBean_ali.class) {
                if (mReChargeBean_ali == null)
                    mReChargeBean_ali = new ReChargeBean_ali();
            }
        return mReChargeBean_ali;
    }

    private ReChargeBean_ali() {
    }

    /**
     * Replaces the static instance rather than resetting fields, so a reference saved before
     * clear() still holds the old order.
     */
    public void clear() {
        mReChargeBean_ali = new ReChargeBean_ali();
    }

    private String sign_order = "", order_id = "", serial_id = "";

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getSerial_id() {
        return serial_id;
    }

    public void setSerial_id(String serial_id) {
        this.serial_id = serial_id;
    }

    public String getSign_order() {
        return sign_order;
    }

    public void setSign_order(String sign_order) {
        this.sign_order = sign_order;
    }
}
