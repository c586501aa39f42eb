/*
 * Holds one shared set of display strings (entry status, name, id number, record time, inquiry
 * time), each starting as the empty string. instance() builds it lazily under a class lock;
 * clear() installs a blank replacement, so callers must call instance() again to see the reset
 * values.
 */
package com.tortalia.printseller.bean;

public class NewSuYuanBean_show {

	private final static String TAG = NewSuYuanBean_prodcutList.class.getSimpleName();

	private static NewSuYuanBean_show mNewSuYuanBean_show;

	private String enterStatus = "";
	private String name = "";
	private String id_num = "";
	private String record_time = "";
	private String inquire_time = "";

	private NewSuYuanBean_show() {

	}

	/**
	 * Only the first caller that still finds the field null inside the lock creates the object;
	 * later calls skip the lock.
	 */
	public static NewSuYuanBean_show instance() {

		if (null == mNewSuYuanBean_show) {

			synchronized (NewSuYuanBean_show.class) {

				if (null == mNewSuYuanBean_show) {

					mNewSuYuanBean_show = new NewSuYuanBean_show();
				}
			}
		}
		return mNewSuYuanBean_show;
	}

	public void clear() {

		mNewSuYuanBean_show = new NewSuYuanBean_show();
	}

	public String getEnterStatus() {
		return enterStatus;
	}

	public void setEnterStatus(String enterStatus) {
		this.enterStatus = enterStatus;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getId_num() {
		return id_num;
	}

	public void setId_num(String id_num) {
		this.id_num = id_num;
	}

	public String getRecord_time() {
		return record_time;
	}

	public void setRecord_time(String record_time) {
		this.record_time = record_time;
	}

	public String getInquire_time() {
		return inquire_time;
	}

	public void setInquire_time(String inquire_time) {
		this.inquire_time = inquire_time;
	}

}
