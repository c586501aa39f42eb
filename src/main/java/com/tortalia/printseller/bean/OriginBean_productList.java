/*
 * Holds one shared list of product entries, each a PdlistsBean with the strings pname and psn,
 * both defaulting to empty. instance() creates it lazily under a class lock, clear() replaces it,
 * and getPdlists returns the live list, so changes made through it land in the shared object.
 */
package com.tortalia.printseller.bean;

import java.util.ArrayList;

public class OriginBean_productList {

	private static final String TAG = OriginBean_productList.class.getSimpleName();
	
	private static OriginBean_productList mOriginBean_productList;
	
	private OriginBean_productList(){
		
		
	}
	public static OriginBean_productList instance(){
		
		if(null == mOriginBean_productList){
			
			synchronized (OriginBean_productList.class) {
				
				if(null == mOriginBean_productList){
					
					mOriginBean_productList = new OriginBean_productList();
				}
			}
		}
		return mOriginBean_productList;
	}
	
	public void clear(){
		
		mOriginBean_productList = new OriginBean_productList();
	}

	private ArrayList<PdlistsBean> pdlists = new ArrayList<PdlistsBean>();

	public ArrayList<PdlistsBean> getPdlists() {
		return pdlists;
	}

	/**
	 * Stores the caller's list itself rather than a copy.
	 */
	public void setPdlists(ArrayList<PdlistsBean> pdlists) {
		this.pdlists = pdlists;
	}

	public static class PdlistsBean {


		private String pname = "";
		private String psn = "";

		public String getPname() {
			return pname;
		}

		public void setPname(String pname) {
			this.pname = pname;
		}

		public String getPsn() {
			return psn;
		}

		public void setPsn(String psn) {
			this.psn = psn;
		}
	}
}
