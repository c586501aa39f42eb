/*
 * Keeps a shared list of daily records, at most one per exact check time when added through
 * addmTm_allDay, and a counter of days already stepped back. addmTm_allDay inserts or replaces by
 * check time, getDataOfDate finds a non-empty record for a given day, and getNextQueryDate yields
 * successively earlier timestamps. clear() installs a fresh instance with an empty list and a zero
 * counter.
 */
package com.tortalia.printseller.bean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class JinHuoBean_allRecord {

	private static final String TAG = JinHuoBean_allRecord.class.getSimpleName();
	
	private static JinHuoBean_allRecord mJinHuoBean_allRecord;
	
	private ArrayList<JinHuoBean_record> mAl_allDay = new ArrayList<JinHuoBean_record>();//所有天的记录
	private long mNoDataDays = 0;// 没有数据的天数
	
	private JinHuoBean_allRecord(){
		
	}
	public static JinHuoBean_allRecord instance(){
		
		if(null == mJinHuoBean_allRecord){
			
			synchronized (JinHuoBean_allRecord.class) {
				
				if(null == mJinHuoBean_allRecord){
					
					mJinHuoBean_allRecord = new JinHuoBean_allRecord();
				}
			}
		}
		return mJinHuoBean_allRecord;
	}
	
	public void clear(){
		
		mJinHuoBean_allRecord = new JinHuoBean_allRecord();
	}
	
	public ArrayList<JinHuoBean_record> getmTm_allDay() {
		return mAl_allDay;
	}
	
	/**
	 * Returns the stored record of currentTime's day (its check time starts with that yyyy-MM-dd)
	 * that has items; null when currentTime does not parse as yyyy-MM-dd HH:mm:ss, or when that day
	 * has no such record.
	 */
	public JinHuoBean_record getDataOfDate(String currentTime){
		
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			Date dt = sdf.parse(currentTime);
			long dataTime = dt.getTime();
			// Because check times are compared with startsWith, this prefix matches every check
			// time on that calendar day, whatever its clock time.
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
			
			// With the full pattern only milliseconds are dropped, so the result is the current
			// second minus mNoDataDays whole days; after two calls it is exactly two days before
			// now.
			SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String curDate = sdfDate.format(new Date());
			long time = sdfDate.parse(curDate).getTime();
			time -= mNoDataDays*24*60*60*1000;
			return sdfDate.format(new Date(time));
			
		} catch (Exception e) {
			
			e.printStackTrace();
			return "";
		}
	}
	
	public void addmTm_allDay(JinHuoBean_record record) {
		
			// Search and insert run under one lock on JinHuoBean_record.class, so two calls
			// through this method cannot both miss and append the same check time.
			synchronized (JinHuoBean_record.class) {
				
				String checkTime = record.getCheckTime();
				
				int index = -1;
				for (int i = 0; i < mAl_allDay.size(); i++) {
					
					// Exact match on the full check time string: a record of the same day with
					// another clock time is appended, not replaced. A null check time in the
					// incoming record throws NullPointerException here.
					if(checkTime.equals(mAl_allDay.get(i).getCheckTime())){
					
						index = i;
						break;
					}
				}
				if(-1 != index){
					
					this.mAl_allDay.set(index, record);
				}else{
					
					this.mAl_allDay.add(record);
				}
			}
	}
	
}
