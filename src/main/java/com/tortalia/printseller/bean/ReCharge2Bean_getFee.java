/*
 * Holds one shared fee quote: money, fee, actual fee, a fee description, the pay type and the
 * arrived money. All are strings that default to empty and are stored exactly as set, with no
 * arithmetic between them. The quote is reached through instance() and replaced by clear().
 */
package com.tortalia.printseller.bean;

public class ReCharge2Bean_getFee {
    private final static String TAG = ReCharge2Bean_getFee.class.getSimpleName();

	private static ReCharge2Bean_getFee mReCharge2Bean_getFee;

	/**
	 * Creates the instance lazily, with a second null check under the class lock so two first
	 * callers share one object.
	 */
	public static ReCharge2Bean_getFee instance() {
		if (mReCharge2Bean_getFee == null)
			synchronized (ReCharge2Bean_getFee.class) {
				if (mReCharge2Bean_getFee == null)
					mReCharge2Bean_getFee = new ReCharge2Bean_getFee();
			}
		return mReCharge2Bean_getFee;
	}

	private ReCharge2Bean_getFee() {
	}

	/**
	 * Installs a fresh empty instance instead of clearing fields. References taken earlier keep
	 * the old quote.
	 */
	public void clear() {
		mReCharge2Bean_getFee = new ReCharge2Bean_getFee();
	}

	private String money = "";
	private String fee = "";
	private String actualFee = "";
	private String feeDesc = "";
	private String payType = "";
	private String arrivedMoney = "";

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getFee() {
		return fee;
	}

	public void setFee(String fee) {
		this.fee = fee;
	}

	public String getActualFee() {
		return actualFee;
	}

	public void setActualFee(String actualFee) {
		this.actualFee = actualFee;
	}

	public String getFeeDesc() {
		return feeDesc;
	}

	public void setFeeDesc(String feeDesc) {
		this.feeDesc = feeDesc;
	}

	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public String getArrivedMoney() {
		return arrivedMoney;
	}

	public void setArrivedMoney(String arrivedMoney) {
		this.arrivedMoney = arrivedMoney;
	}
}
