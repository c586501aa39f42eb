/*
 * Holds one shared set of withdrawal fee figures as strings, reached through instance() and reset
 * by clear(). The fields have no initial value, so each getter returns null until its setter has
 * been called; nothing here computes or checks the figures.
 */
package com.tortalia.printseller.bean;

public class EleAccBean_withdraw_getFee {
	
	private static final String TAG = EleAccBean_withdraw_getFee.class.getSimpleName();
	
	private static EleAccBean_withdraw_getFee mEleAccBean_withdraw_getFee;
	
	private String fee;// 手续费
	private String feeDesc;//手续费说明 
	private String arrivedMoney;//到账金额 
	private String actualFee;//实收手续费 
	
	private EleAccBean_withdraw_getFee(){
		
	}
	
	/**
	 * Double-checked lazy creation: the first caller that still finds the field null inside the
	 * class lock builds the instance, and later calls return it without locking.
	 */
	public static EleAccBean_withdraw_getFee instance(){
		
		if(null == mEleAccBean_withdraw_getFee){
			
			synchronized (EleAccBean_withdraw_getFee.class) {
				
				if(null == mEleAccBean_withdraw_getFee){
					
					mEleAccBean_withdraw_getFee = new EleAccBean_withdraw_getFee();
				}
			}
		}
		return mEleAccBean_withdraw_getFee;
	}
	
	/**
	 * Installs a new blank instance; references obtained earlier keep their old values, so callers
	 * must call instance() again to see the reset.
	 */
	public void clear(){
		mEleAccBean_withdraw_getFee = new EleAccBean_withdraw_getFee();
	}
	
	public String getArrivedMoney() {
		return arrivedMoney;
	}
	public void setArrivedMoney(String arrivedMoney) {
		this.arrivedMoney = arrivedMoney;
	}
	public String getFee() {
		return fee;
	}
	public void setFee(String fee) {
		this.fee = fee;
	}
	public String getFeeDesc() {
		return feeDesc;
	}
	public void setFeeDesc(String feeDesc) {
		this.feeDesc = feeDesc;
	}
	public String getActualFee() {
		return actualFee;
	}
	public void setActualFee(String actualFee) {
		this.actualFee = actualFee;
	}
}
