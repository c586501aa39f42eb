/*
 * Holds one shared wx_mini recharge record: pay info, a QR id, and order and serial ids. All are
 * strings that start empty, reached through instance() and replaced by clear().
 */
package com.tortalia.printseller.bean;

public class ReChargeBean_wx_mini {
    private final static String TAG = ReChargeBean_wx_mini.class.getSimpleName();

    private static ReChargeBean_wx_mini mReChargeBean_wx_mini;

    /**
     * Creates the single instance on first use. The inner null check keeps concurrent first calls
     * from building two.
     */
    public static ReChargeBean_wx_mini instance() {
        if (mReChargeBean_wx_mini == null)
            synchronized (ReChargeBean_wx_mini.class) {
                if (mReChargeBean_wx_mini == null)
                    mReChargeBean_wx_mini = new ReChargeBean_wx_mini();
            }
        return mReChargeBean_wx_mini;
    }

    private ReChargeBean_wx_mini() {
    }

    /**
     * Swaps in a new empty record rather than blanking this one, so earlier references still see
     * the old ids.
     */
    public void clear() {
        mReChargeBean_wx_mini = new ReChargeBean_wx_mini();
    }

    private String payInfo = "", qr_id = "", order_id = "", serial_id = "";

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

    public String getPayInfo() {
        return payInfo;
    }

    public void setPayInfo(String payInfo) {
        this.payInfo = payInfo;
    }

    public String getQr_id() {
        return qr_id;
    }

    public void setQr_id(String qr_id) {
        this.qr_id = qr_id;
    }
}
