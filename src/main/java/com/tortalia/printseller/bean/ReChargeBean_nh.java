/*
 * Holds one shared nh recharge record of a token, an order id and a serial id. Each is a String
 * that defaults to empty and is reached through instance().
 */
package com.tortalia.printseller.bean;

public class ReChargeBean_nh {
	private final static String TAG = ReChargeBean_nh.class.getSimpleName();

	private static ReChargeBean_nh mReChargeBean_nh;

	public static ReChargeBean_nh instance() {
		if (mReChargeBean_nh == null)
			synchronized (ReChargeBean_nh.class) {
				if (mReChargeBean_nh == null)
					mReChargeBean_nh = new ReChargeBean_nh();
			}
		return mReChargeBean_nh;
	}

	private ReChargeBean_nh() {
	}

	/**
	 * Installs a fresh empty instance, so the next instance() reads "" for every field. Old
	 * references keep their values.
	 */
	public void clear() {
		mReChargeBean_nh = new ReChargeBean_nh();
	}

	private String token = "", order_id = "", serial_id = "";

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

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
