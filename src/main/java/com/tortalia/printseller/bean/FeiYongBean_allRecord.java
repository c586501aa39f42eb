/*
 * Keeps a shared, growing list of per-day fee record lists and a counter of how many days back the
 * next query should go. Callers append days with addmTm_allDay, read one with getDataOfDate and
 * ask getNextQueryDate for each earlier day to load; clear() starts a fresh instance with an empty
 * list and a zero counter.
 */
package com.tortalia.printseller.bean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class FeiYongBean_allRecord {

	private static final String TAG = FeiYongBean_allRecord.class.getSimpleName();
	
	private static FeiYongBean_allRecord mFeiYongBean_allRecord;
	
	private ArrayList<FeiYongBean_list> mAl_allDay = new ArrayList<FeiYongBean_list>();//所有天的记录
	private long mNoDataDays = 0;// 没有数据的天数
	
	private FeiYongBean_allRecord(){
		
	}
	public static FeiYongBean_allRecord instance(){
		
		if(null == mFeiYongBean_allRecord){
			
			synchronized (FeiYongBean_allRecord.class) {
				
				if(null == mFeiYongBean_allRecord){
					
					mFeiYongBean_allRecord = new FeiYongBean_allRecord();
				}
			}
		}
		return mFeiYongBean_allRecord;
	}
	
	public void clear(){
		
		mFeiYongBean_allRecord = new FeiYongBean_allRecord();
	}
	
	public ArrayList<FeiYongBean_list> getmTm_allDay() {
		return mAl_allDay;
	}
	
	/**
	 * Parses currentTime only to check its yyyy-MM-dd HH:mm:ss form, then returns the first stored
	 * record, in insertion order, whose list has any items; null if none has, or if parsing fails.
	 */
	public FeiYongBean_list getDataOfDate(String currentTime){
		
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			Date dt = sdf.parse(currentTime);
			long dataTime = dt.getTime();
			for (int i = 0; i < mAl_allDay.size(); i++) {
				
				if(mAl_allDay.get(i).getList().size() > 0){
				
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
			
			// Each call moves one day further back: the first call returns yesterday, and the
			// third returns the date three days before today.
			mNoDataDays ++;
			
			SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd");
			String curDate = sdfDate.format(new Date());
			// Formatting then reparsing with a date-only pattern drops the time of day, so the
			// result is local midnight today minus whole days.
			long time = sdfDate.parse(curDate).getTime();
			time -= mNoDataDays*24*60*60*1000;
			return sdfDate.format(new Date(time));
			
		} catch (Exception e) {
			
			e.printStackTrace();
			return "";
		}
	}
	
	/**
	 * Appends as given, with no lookup for a record of the same day.
	 */
	public void addmTm_allDay(FeiYongBean_list record) {
		
		this.mAl_allDay.add(record);
	}
	
}
