/*
 * Holds one shared product list plus a status string; each product is a ListBean of name, sales
 * unit, alias, image, product id and units id, all kept as strings. instance() creates it on first
 * use under a class lock, and clear() replaces it with a blank instance, after which earlier
 * references still see the old data.
 */
package com.tortalia.printseller.bean;

import java.util.ArrayList;

public class NewSuYuanBean_prodcutList {
	
	private final static String TAG = NewSuYuanBean_prodcutList.class.getSimpleName();
	
	private static NewSuYuanBean_prodcutList mNewSuYuanBean_prodcutList;
	
	public static NewSuYuanBean_prodcutList instance(){
		
		if(null == mNewSuYuanBean_prodcutList){
			
			synchronized (NewSuYuanBean_prodcutList.class) {
				
				if(null == mNewSuYuanBean_prodcutList){
					
					mNewSuYuanBean_prodcutList = new NewSuYuanBean_prodcutList();
				}
			}
		}
		return mNewSuYuanBean_prodcutList;
	}
	
	public void clear(){
		
		mNewSuYuanBean_prodcutList = new NewSuYuanBean_prodcutList();
	}

	private String status = "";
	/**
	 * Starts empty rather than null; getList hands out this live list and setList stores the
	 * caller's list itself.
	 */
	private ArrayList<ListBean> list = new ArrayList<ListBean>();

	private NewSuYuanBean_prodcutList(){
		
		
	}
	
	
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public ArrayList<ListBean> getList() {
		return list;
	}

	public void setList(ArrayList<ListBean> list) {
		this.list = list;
	}

	/**
	 * All fields default to the empty string, so a value never set reads as "" rather than null.
	 */
	public static class ListBean {

		private String name = "";
		private String sales_unit = "";
		private String alias = "";
		private String product_png = "";
		private String productID = "";
		private String unitsID="" ;
		
		public String getUnitsID() {
			return unitsID;
		}

		public void setUnitsID(String unitsID) {
			this.unitsID = unitsID;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getSales_unit() {
			return sales_unit;
		}

		public void setSales_unit(String sales_unit) {
			this.sales_unit = sales_unit;
		}

		public String getAlias() {
			return alias;
		}

		public void setAlias(String alias) {
			this.alias = alias;
		}

		public String getProduct_png() {
			return product_png;
		}

		public void setProduct_png(String product_png) {
			this.product_png = product_png;
		}

		public String getProductID() {
			return productID;
		}

		public void setProductID(String productID) {
			this.productID = productID;
		}
	}
}
