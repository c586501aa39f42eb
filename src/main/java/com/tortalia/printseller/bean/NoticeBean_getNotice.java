/*
 * Holds one shared notice string, empty until setNotice is called; instance() creates it lazily
 * under a class lock and clear() swaps in a fresh instance whose notice is empty again.
 */
package com.tortalia.printseller.bean;

public class NoticeBean_getNotice {

	private static final String TAG = NoticeBean_getNotice.class.getSimpleName();
	
	private static NoticeBean_getNotice mNoticeBean_getNotice;
	
	private NoticeBean_getNotice(){
		
	}
	public static NoticeBean_getNotice instance(){
		
		if(null == mNoticeBean_getNotice){
			
			synchronized (NoticeBean_getNotice.class) {
				
				if(null == mNoticeBean_getNotice){
					
					mNoticeBean_getNotice = new NoticeBean_getNotice();
				}
			}
		}
		return mNoticeBean_getNotice;
	}
	
	public void clear(){
		
		mNoticeBean_getNotice = new NoticeBean_getNotice();
	}
	
	private String notice = "";

	public String getNotice() {
		return notice;
	}

	public void setNotice(String notice) {
		this.notice = notice;
	}
}
