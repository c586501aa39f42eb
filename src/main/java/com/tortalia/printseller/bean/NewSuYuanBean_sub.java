/*
 * Collects in one shared object the strings for a submission, kept as a pair of uploaded URL and
 * local file path for each file, together with a product list whose toString turns it into one
 * delimited line. Fields are filled one by one through setters and read back the same way; nothing
 * here validates or uploads anything. clear() replaces the instance with a blank one whose list
 * again has the custom formatting.
 */
package com.tortalia.printseller.bean;

import java.util.ArrayList;

/**
 * 
 * 申请供应商入驻，提交全部申请资料信息
 * 
 **/
public class NewSuYuanBean_sub {

	private final static String TAG = NewSuYuanBean_sub.class.getSimpleName();

	private static NewSuYuanBean_sub mNewSuYuanBean_sub;

	public static NewSuYuanBean_sub instance() {

		if (null == mNewSuYuanBean_sub) {

			synchronized (NewSuYuanBean_sub.class) {

				if (null == mNewSuYuanBean_sub) {

					mNewSuYuanBean_sub = new NewSuYuanBean_sub();
				}
			}
		}
		return mNewSuYuanBean_sub;
	}

	public void clear() {

		mNewSuYuanBean_sub = new NewSuYuanBean_sub();
	}

	/**
	 * Every field starts as the empty string, so a value never set reads as "" rather than null.
	 */
	private String gys_id = "";
	private String address = "";
	private String jingdu = "";
	private String weidu = "";
	/**
	 * For each file the remote URL and the local path have separate setters; nothing here keeps
	 * the two in step.
	 */
	private String yyzz_upload_url = "";
	private String yyzz_local_path = "";
	private String product_upload_url = "";
	private String product_local_path = "";
	private String jijia_id = "";
	private String jinhuo_upload_url = "";
	private String jinhuo_local_path = "";
	private String jiance_upload_url = "";
	private String jiance_local_path = "";


	public String getJinhuo_upload_url() {
		return jinhuo_upload_url;
	}

	public void setJinhuo_upload_url(String jinhuo_upload_url) {
		this.jinhuo_upload_url = jinhuo_upload_url;
	}

	public String getJinhuo_local_path() {
		return jinhuo_local_path;
	}

	public void setJinhuo_local_path(String jinhuo_local_path) {
		this.jinhuo_local_path = jinhuo_local_path;
	}

	public String getJiance_upload_url() {
		return jiance_upload_url;
	}

	public void setJiance_upload_url(String jiance_upload_url) {
		this.jiance_upload_url = jiance_upload_url;
	}

	public String getJiance_local_path() {
		return jiance_local_path;
	}

	public void setJiance_local_path(String jiance_local_path) {
		this.jiance_local_path = jiance_local_path;
	}

	public String getJijia_id() {
		return jijia_id;
	}

	public void setJijia_id(String jijia_id) {
		this.jijia_id = jijia_id;
	}

	public String getProduct_upload_url() {
		return product_upload_url;
	}

	public void setProduct_upload_url(String product_upload_url) {
		this.product_upload_url = product_upload_url;
	}

	public String getProduct_local_path() {
		return product_local_path;
	}

	public void setProduct_local_path(String product_local_path) {
		this.product_local_path = product_local_path;
	}

	public String getYyzz_local_path() {
		return yyzz_local_path;
	}

	public String getYyzz_upload_url() {
		return yyzz_upload_url;
	}

	public void setYyzz_upload_url(String yyzz_upload_url) {
		this.yyzz_upload_url = yyzz_upload_url;
	}

	public void setYyzz_local_path(String yyzz_local_path) {
		this.yyzz_local_path = yyzz_local_path;
	}

	/**
	 * Anonymous ArrayList subclass whose toString writes each item's toString followed by "|", so
	 * two items give "1,2,L,Apple,5|7,1,M,Pear,6|" with a trailing bar, and an empty list gives
	 * "".
	 */
	private ArrayList<ListBean> list = new ArrayList<ListBean>(){

		@Override
		public String toString() {

			String str = "";
			// Walks the items by index, so the output keeps list order.
			for (int i = 0; i < size() ; i ++) {

				str += get(i).toString() + "|";
			}

			return str;
		}
	};

	private NewSuYuanBean_sub() {

	}


	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getJingdu() {
		return jingdu;
	}

	public void setJingdu(String jingdu) {
		this.jingdu = jingdu;
	}

	public String getWeidu() {
		return weidu;
	}

	public void setWeidu(String weidu) {
		this.weidu = weidu;
	}

	public String getGys_id() {
		return gys_id;
	}

	public void setGys_id(String gys_id) {
		this.gys_id = gys_id;
	}

	public ArrayList<ListBean> getList() {
		return list;
	}

	/**
	 * Stores the caller's list object; a plain ArrayList passed here prints with ArrayList's own
	 * bracketed form instead of the bar-separated one.
	 */
	public void setList(ArrayList<ListBean> list) {
		this.list = list;
	}

	/**
	 * One product row of the submission; its string form is what the bar-separated list above
	 * joins.
	 */
	public static class ListBean {

		private String product_id = "";
		private String product_count = "";
		private String product_guige = "";
		private String product_name = "";
		private String product_jijia = "";
		private String product_jijia_id = "";

		public String getProduct_jijia_id() {
			return product_jijia_id;
		}

		public void setProduct_jijia_id(String product_jijia_id) {
			this.product_jijia_id = product_jijia_id;
		}

		public String getProduct_id() {
			return product_id;
		}

		public void setProduct_id(String product_id) {
			this.product_id = product_id;
		}

		public String getProduct_name() {
			return product_name;
		}

		public void setProduct_name(String product_name) {
			this.product_name = product_name;
		}

		public String getProduct_guige() {
			return product_guige;
		}

		public void setProduct_guige(String product_guige) {
			this.product_guige = product_guige;
		}

		public String getProduct_count() {
			return product_count;
		}

		public void setProduct_count(String product_count) {
			this.product_count = product_count;
		}

		public String getProduct_jijia() {
			return product_jijia;
		}

		public void setProduct_jijia(String product_jijia) {
			this.product_jijia = product_jijia;
		}

		@Override
		public String toString() {

			// Writes five comma-separated fields in the order id, count, guige, name, jijia id;
			// product_jijia is not part of this string, and values are written as they are, with
			// no escaping.
			return product_id + "," + product_count + "," + product_guige + "," + product_name + ","+product_jijia_id;
		}
	}
}
