/*
 * Drives printing in two steps. showPrintList asks PrintManager_printList to fetch the user's
 * printers, ignoring calls made within two seconds of the last accepted one. doPrint picks a
 * printer from PrintBean_printList by index and posts devRequirePrint with the uuid, the market,
 * zone and printer ids, and the query type and parameters. Only the reply status matters, since
 * parseJson reads nothing.
 */
package com.tortalia.printseller.data;

import android.content.Context;
import android.os.Handler;

import com.tortalia.printseller.bean.PrintBean_printList;
import com.tortalia.printseller.bean.PrintBean_printList.PrinterBean;
import com.tortalia.printseller.bean.SafeBean;
import com.tortalia.printseller.bean.UserBean;
import com.tortalia.printseller.utils.HandlerUtils;
import com.tortalia.printseller.utils.ToastUtil;

import java.util.ArrayList;

import okhttp3.FormBody;

import org.json.JSONObject;

public class PrintManager_doPrint extends BaseManager_httpPost {
	private static PrintManager_doPrint	mPrintManager_doPrint;
	private PrintManager_doPrint(){
	}
	public static PrintManager_doPrint instance() {
		if (null==mPrintManager_doPrint) {// lock
			synchronized (PrintManager_doPrint.class) {
				if (null==mPrintManager_doPrint) {// check
					mPrintManager_doPrint = new PrintManager_doPrint();
				}
			}
		}
		return mPrintManager_doPrint;
	}
	/**
	 * Time of the last accepted showPrintList call, in milliseconds. Starting at 0 lets the first
	 * call through.
	 */
	private long lastCallTime = 0l;
	public void showPrintList(Context context,Handler handler, int what_success,int what_fail) {
		// Example: an accepted call at 10000 ms stores 10000. A call at 11500 gives 1500 < 2000
		// and returns silently; a call at 12000 gives 2000 and proceeds.
		if (System.currentTimeMillis()-lastCallTime<(1000*2)) {
			return;
		}
		// Set before the request starts, so a request that fails still blocks repeats for two
		// seconds.
		lastCallTime = System.currentTimeMillis();
		//去请求用户的PrintList
		PrintManager_printList.instance().execute_http_post(handler, new int[]{what_success,what_fail},new String[]{
				UserBean.instance().getUUID(),""
		});
	}
	
	public void doPrint(Context context,Handler handler, int[] msg, int printer_locat, String qury_type, String qury_params) {
		//先获取到请求值,再通知服务端去打印
		try {
			// Any exception here, such as a null printer list or a negative printer_locat, lands
			// in the catch and shows the same busy toast.
			ArrayList<PrinterBean> printer = PrintBean_printList.instance().getPrinter();
			int size = printer.size();
			// An index past the end of the loaded list shows a toast instead of sending; this also
			// covers an empty list.
			if (printer_locat>=size) {
				ToastUtil.StartToast(context, "网络繁忙,请稍后再试");
				return;
			}
			PrinterBean mPrinterBean = printer.get(printer_locat);;
			String market_id = mPrinterBean.getMarket_id();
			String zone_id = mPrinterBean.getZone_id();
			String printer_id = mPrinterBean.getPrinter_id();
			// The uuid comes from SafeBean here, while showPrintList takes it from UserBean.
			String uuid = SafeBean.instance().getUserBeanCode();
			//网络请求
			execute_http_post(handler, msg, new String[]{uuid,market_id,zone_id,printer_id,qury_type,qury_params});
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtil.StartToast(context, "网络繁忙,请稍后再试");
		}
	}
	
	@Override
	protected String call_fun_name() {
		return "devRequirePrint";
	}

	@Override
	protected void call_fun_param(FormBody.Builder mBuilder, String[] param) {
		mBuilder.add("uuid",param[0]);
		mBuilder.add("pmarket",param[1]);
		mBuilder.add("pzone",param[2]);
		mBuilder.add("pid",param[3]);
		mBuilder.add("qury_type",param[4]);
		mBuilder.add("qury_params",param[5]);
	}

	@Override
	protected boolean parseStatus(JSONObject status_json, int status,
			String msg, Handler handler, int[] handler_what) throws Exception {
		// Both -5 and any other nonzero status report msg on handler_what[1] and return false.
		switch (status) {
		case -5:// 账户过期退出
			HandlerUtils.sendMessage(handler, handler_what[1], msg);
			return false;
		case 0:// 0 无错误
			return true;
		}
		HandlerUtils.sendMessage(handler, handler_what[1], msg);
		return false;
	}

	@Override
	protected boolean parseJson(JSONObject mJSONObject, Handler handler,
			int[] handler_what) throws Exception {
		return true;
	}
}
