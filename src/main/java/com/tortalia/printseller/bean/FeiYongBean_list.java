/*
 * Holds one shared list of fee record rows, each a ListBean of display strings such as order time,
 * serial number, amount, fee type, payment way, in-or-out direction and balance. instance()
 * creates it lazily under a class lock, clear() replaces it with an empty one, and setList swaps
 * in the caller's list itself rather than a copy.
 */
package com.tortalia.printseller.bean;

import java.util.ArrayList;

public class FeiYongBean_list {
	
	private static final String TAG = FeiYongBean_list.class.getSimpleName();
	
	private static FeiYongBean_list mFeiYongBean_list;

	private ArrayList<ListBean> list = new ArrayList<ListBean>();

	private FeiYongBean_list() {

	}

	public static FeiYongBean_list instance() {

		if (null == mFeiYongBean_list) {

			synchronized (FeiYongBean_list.class) {

				if (null == mFeiYongBean_list) {

					mFeiYongBean_list = new FeiYongBean_list();
				}
			}
		}
		return mFeiYongBean_list;
	}

	public void clear() {

		mFeiYongBean_list = new FeiYongBean_list();
	}

	/**
	 * Returns the live list, so rows the caller adds or removes change this shared bean directly.
	 */
	public ArrayList<ListBean> getList() {
		return list;
	}

	public void setList(ArrayList<ListBean> list) {
		this.list = list;
	}

	/**
	 * Every field starts as the empty string, so a getter returns null only if its setter was
	 * given null.
	 */
	public static class ListBean {

		/**
		 * orderTime : 2017-12-25 11:11:11 serialNum : 12312312 money : 10 feeType ：费用类型
		 * 提现（提现、保证金、佣金 ），售货（）， 提交信息 payWay : 支付宝 gatherOrReturn : 收 balance : 100
		 */

		private String orderTime = "";
		private String serialNum = "";
		private String money = "";
		private String feeType = "";
		private String payWay = "";
		private String gatherOrReturn = "";
		private String balance = "";

		public String getOrderTime() {
			return orderTime;
		}

		public void setOrderTime(String orderTime) {
			this.orderTime = orderTime;
		}

		public String getSerialNum() {
			return serialNum;
		}

		public void setSerialNum(String serialNum) {
			this.serialNum = serialNum;
		}

		public String getMoney() {
			return money;
		}

		public void setMoney(String money) {
			this.money = money;
		}

		public String getFeeType() {
			return feeType;
		}

		public void setFeeType(String feeType) {
			this.feeType = feeType;
		}

		public String getPayWay() {
			return payWay;
		}

		public void setPayWay(String payWay) {
			this.payWay = payWay;
		}

		public String getGatherOrReturn() {
			return gatherOrReturn;
		}

		public void setGatherOrReturn(String gatherOrReturn) {
			this.gatherOrReturn = gatherOrReturn;
		}

		public String getBalance() {
			return balance;
		}

		public void setBalance(String balance) {
			this.balance = balance;
		}
	}
}
