/*
 * Keeps a shared list of daily records keyed by exact check time, plus a count of how many days
 * the query date has moved back. addmTm_allDay inserts or replaces, getDataOfDate finds the
 * non-empty record of a given day, and getNextQueryDate steps one day further into the past on
 * each call. clear() starts over with an empty list and a zero count.
 */
package com.tortalia.printseller.bean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class PanDianBean_allRecord {

	private static final String TAG = "PandianBean_allRecord";
	
	private static PanDianBean_allRecord mPanDianBean_allRecord;
	
	private ArrayList<PanDianBean_record> mAl_allDay = new ArrayList<PanDianBean_record>();//所有天的记录
	private long mNoDataDays = 0;// 没有数据的天数
	
	private PanDianBean_allRecord(){
		
	}
	
	public static PanDianBean_allRecord instance(){
		
		if(null == mPanDianBean_allRecord){
			
			synchronized (PanDianBean_allRecord.class) {
				
				if(null == mPanDianBean_allRecord){
					
					mPanDianBean_allRecord = new PanDianBean_allRecord();
				}
			}
		}
		return mPanDianBean_allRecord;
	}
	
	public void clear(){
		
		mPanDianBean_allRecord = new PanDianBean_allRecord();
	}
	
	public ArrayList<PanDianBean_record> getmTm_allDay() {
		return mAl_allDay;
	}
	
	/**
	 * Returns the stored record of currentTime's day (its check time starts with that yyyy-MM-dd)
	 * that has items; null when currentTime is not in yyyy-MM-dd HH:mm:ss form, or when that day
	 * has no such record.
	 */
	public PanDianBean_record getDataOfDate(String currentTime){
		
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			Date dt = sdf.parse(currentTime);
			long dataTime = dt.getTime();
			// Reformatting the parsed time as yyyy-MM-dd yields the prefix shared by every check
			// time on that day.
			String day = new SimpleDateFormat("yyyy-MM-dd").format(dt);
			for (int i = 0; i < mAl_allDay.size(); i++) {
				
				if(mAl_allDay.get(i).getCheckTime().startsWith(day) && mAl_allDay.get(i).getList().size() > 0){
				
					return mAl_allDay.get(i);
				}
			}
			return null;
		} catch (ParseException e) {
			e.printStackTrace();
			return null;
		}
	}
	// 获取下次有数据的日期
	public String getNextQueryDate(){
		
		try {
			
			mNoDataDays ++;
			
			SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String curDate = sdfDate.format(new Date());
			// Formatting then parsing with the full pattern only drops milliseconds, so the result
			// is the current second minus mNoDataDays whole days; after three calls it is exactly
			// three days before now.
			long time = sdfDate.parse(curDate).getTime();
			time -= mNoDataDays*24*60*60*1000;
			return sdfDate.format(new Date(time));
			
		} catch (Exception e) {
			
			e.printStackTrace();
			return "";
		}
	}
	
	public void addmTm_allDay(PanDianBean_record record) {
		
			// Both the search and the insert run under one lock on PanDianBean_record.class, so
			// two calls through this method cannot append two records with the same check time.
			synchronized (PanDianBean_record.class) {
				
				String checkTime = record.getCheckTime();
				
				int index = -1;
				for (int i = 0; i < mAl_allDay.size(); i++) {
					
					if(checkTime.equals(mAl_allDay.get(i).getCheckTime())){
					
						index = i;
						break;
					}
				}
				if(-1 != index){
					
					// A matching check time replaces the stored record in place, keeping its
					// position in the list.
					this.mAl_allDay.set(index, record);
				}else{
					
					this.mAl_allDay.add(record);
				}
			}
	}
	
}
