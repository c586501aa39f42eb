package com.tortalia.printseller.bean;

/**
 * Shared holder for the fields of one app payment request, plus the order_id and serial_id of the
 * recharge or report order it pays; all start as "".
 */
public class ReChargeBean_wx {
    private static final String TAG = ReChargeBean_wx.class.getSimpleName();

    private static ReChargeBean_wx mReChargeBean_wx;

    private String appId = "";
    private String partnerId = "";
    private String prepayId = "";
    private String packageValue = "";
    private String nonceStr = "";
    private String timeStamp = "";
    private String sign = "";
    private String order_id = "";
    private String serial_id = "";

    private ReChargeBean_wx() {
    }

    /**
     * Double-checked creation: the lock is taken only while the instance is still missing.
     */
    public static ReChargeBean_wx instance() {
        if (mReChargeBean_wx == null) {
            synchronized (ReChargeBean_wx.class) {
                if (mReChargeBean_wx == null) {
                    mReChargeBean_wx = new ReChargeBean_wx();
                }
            }
        }
        return mReChargeBean_wx;
    }

    /**
     * Replaces the shared instance; references fetched before keep the old data.
     */
    public void clear() {
        mReChargeBean_wx = new ReChargeBean_wx();
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public void setPackageValue(String packageValue) {
        this.packageValue = packageValue;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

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
}
