/*
 * Holds one shared set of order-generation results. These are two order ids, the actual money, the
 * pay type, a oneQrForAll value, and per-channel payment values grouped under the prefixes wx, zfb
 * and nh. Every field is a String that starts empty, and the holder only stores and returns
 * values, with no checks between them. Callers reach it through instance(), fill it with setters,
 * read it back with getters, and call clear() so the next instance() gives an empty one.
 */
package com.tortalia.printseller.bean;

public class ReCharge2Bean_genOrder {
    private final static String TAG = ReCharge2Bean_getFee.class.getSimpleName();

    private static ReCharge2Bean_genOrder mReCharge2Bean_genOrder;

    /**
     * Builds the instance on first use. The inner null check under the class lock keeps concurrent
     * first calls from creating two.
     */
    public static ReCharge2Bean_genOrder instance() {
        if (mReCharge2Bean_genOrder == null)
            synchronized (ReCharge2Bean_genOrder.class) {
                if (mReCharge2Bean_genOrder == null)
                    mReCharge2Bean_genOrder = new ReCharge2Bean_genOrder();
            }
        return mReCharge2Bean_genOrder;
    }

    private ReCharge2Bean_genOrder() {
    }

    /**
     * Swaps the static reference for a new empty object. Any code still holding the previous
     * instance keeps reading its old order values.
     */
    public void clear() {
        mReCharge2Bean_genOrder = new ReCharge2Bean_genOrder();
    }

    /**
     * coreOrderId and orderId are separate fields that nothing here links, so each must be set on
     * its own.
     */
    private String coreOrderId = "";
    /**
     * Kept as text. No numeric form or rounding is applied, so it is returned exactly as it was
     * set.
     */
    private String actualMoney = "";
    private String orderId = "";
    private String payType = "";
    private String oneQrForAll = "";
    /**
     * Each wx-prefixed value is kept verbatim with no formatting or validation. A timestamp or
     * signature must already be in the form its consumer needs, and an unset one reads as "".
     */
    private String wxAppId = "";
    private String wxTimeStamp = "";
    private String wxNonceStr = "";
    private String wxPackage = "";
    private String wxSignType = "";
    private String wxPaySign = "";
    private String wxPartnerId = "";
    private String wxPrepayId = "";
    /**
     * zfb-prefixed QR URL and signed order string, stored untouched and empty until set.
     */
    private String zfbQrUrl = "";
    private String zfbSignOrder = "";
    /**
     * nh-prefixed URL and token, also plain strings with empty defaults.
     */
    private String nhUrl = "";
    private String nhToken = "";

    public String getCoreOrderId() {
        return coreOrderId;
    }

    public void setCoreOrderId(String coreOrderId) {
        this.coreOrderId = coreOrderId;
    }

    public String getActualMoney() {
        return actualMoney;
    }

    public void setActualMoney(String actualMoney) {
        this.actualMoney = actualMoney;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getOneQrForAll() {
        return oneQrForAll;
    }

    public void setOneQrForAll(String oneQrForAll) {
        this.oneQrForAll = oneQrForAll;
    }

    public String getWxAppId() {
        return wxAppId;
    }

    public void setWxAppId(String wxAppId) {
        this.wxAppId = wxAppId;
    }

    public String getWxTimeStamp() {
        return wxTimeStamp;
    }

    public void setWxTimeStamp(String wxTimeStamp) {
        this.wxTimeStamp = wxTimeStamp;
    }

    public String getWxNonceStr() {
        return wxNonceStr;
    }

    public void setWxNonceStr(String wxNonceStr) {
        this.wxNonceStr = wxNonceStr;
    }

    public String getWxPackage() {
        return wxPackage;
    }

    public void setWxPackage(String wxPackage) {
        this.wxPackage = wxPackage;
    }

    public String getWxSignType() {
        return wxSignType;
    }

    public void setWxSignType(String wxSignType) {
        this.wxSignType = wxSignType;
    }

    public String getWxPaySign() {
        return wxPaySign;
    }

    public void setWxPaySign(String wxPaySign) {
        this.wxPaySign = wxPaySign;
    }

	public String getZfbQrUrl() {
		return zfbQrUrl;
	}

	public void setZfbQrUrl(String zfbQrUrl) {
		this.zfbQrUrl = zfbQrUrl;
	}

	public String getNhUrl() {
		return nhUrl;
	}

	public void setNhUrl(String nhUrl) {
		this.nhUrl = nhUrl;
	}

	public String getNhToken() {
		return nhToken;
	}

	public void setNhToken(String nhToken) {
		this.nhToken = nhToken;
	}

	public String getZfbSignOrder() {
		return zfbSignOrder;
	}

	public void setZfbSignOrder(String zfbSignOrder) {
		this.zfbSignOrder = zfbSignOrder;
	}

	public String getWxPartnerId() {
		return wxPartnerId;
	}

	public void setWxPartnerId(String wxPartnerId) {
		this.wxPartnerId = wxPartnerId;
	}

	public String getWxPrepayId() {
		return wxPrepayId;
	}

	public void setWxPrepayId(String wxPrepayId) {
		this.wxPrepayId = wxPrepayId;
	}
}
