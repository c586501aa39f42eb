/*
 * Fetches the printer list and rebuilds the PrintBean_printList singleton from it. call_fun_param
 * supplies two positional form fields, and parseStatus lets only status 0 through. parseJson then
 * turns each entry of the printer array into a PrinterBean. The class has package-private
 * visibility, so only code in this package can reach it.
 */
package com.tortalia.printseller.data;

import android.os.Handler;

import com.tortalia.printseller.bean.PrintBean_printList;
import com.tortalia.printseller.utils.HandlerUtils;
import com.tortalia.printseller.utils.JSONUtils;

import java.util.ArrayList;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Get the PrinterList
 */
class PrintManager_printList extends BaseManager_httpPost {
    /**
     * Lazily created single instance; instance() re-checks for null inside the class lock so that
     * concurrent first calls build only one object.
     */
    private static PrintManager_printList mPrintManager_printList = null;

    private PrintManager_printList() {
    }

    public static PrintManager_printList instance() {
        if (mPrintManager_printList == null)
            synchronized (PrintManager_printList.class) {
                if (mPrintManager_printList == null)
                    mPrintManager_printList = new PrintManager_printList();
            }
        return mPrintManager_printList;
    }

    /**
     * Needs an array of at least two entries, with index 0 sent as uuid and index 1 as reserve.
     */
    protected void call_fun_param(FormBody.Builder bodyBuilder,
                                  String[] str_fun_param) {
        bodyBuilder.add("uuid", str_fun_param[0]);
        bodyBuilder.add("reserve", str_fun_param[1]);
    }

    @Override
    protected String call_fun_name() {
        return "devGetPrinterList";
    }

    /**
     * @return is echo success and break the next step
     */
    @Override
    protected boolean parseStatus(JSONObject jsonObject, int status, String msg,
                                  Handler mHandler, int[] handlerId) throws Exception {
        // Both -5 and every other non-zero status post msg to handlerId[1] and return false, so
        // only index 1 of handlerId is read. Status 0 returns true without posting a message.
        switch (status) {
            case -5:
                HandlerUtils.sendMessage(mHandler, handlerId[1], msg);
                return false;
            case 1:
            default:
                HandlerUtils.sendMessage(mHandler, handlerId[1], msg);
                return false;
            case 0:
                return true;
        }
    }


    /**
     * echo success and +the data bean
     *
     * @return true
     */
    @Override
    protected boolean parseJson(JSONObject jsonObject, Handler mHandler,
                                int[] handlerId) throws Exception {
        PrintBean_printList.instance().clear();
        PrintBean_printList printListBean = PrintBean_printList.instance();

        ArrayList<PrintBean_printList.PrinterBean> printer = new ArrayList<>();
        // A missing printer key throws JSONException; an empty array leaves the bean with an empty
        // list.
        JSONArray printerArray = jsonObject.getJSONArray("printer");
        for (int i = 0; i < printerArray.length(); i++) {
            JSONObject mJsonObject = printerArray.getJSONObject(i);
            String market_id = JSONUtils.getString(mJsonObject, "market_id");
            String zone_id = JSONUtils.getString(mJsonObject, "zone_id");
            String printer_id = JSONUtils.getString(mJsonObject, "printer_id");
            // The two name fields are read with JSONUtils.getStringBase64, while the ids use
            // getString, so they are read differently from the other fields.
            String zone_name = JSONUtils.getStringBase64(mJsonObject, "zone_name");
            String market_name = JSONUtils.getStringBase64(mJsonObject, "market_name");

            PrintBean_printList.PrinterBean printerBean = new PrintBean_printList.PrinterBean();
            printerBean.setMarket_id(market_id);
            printerBean.setZone_id(zone_id);
            printerBean.setPrinter_id(printer_id);
            printerBean.setZone_name(zone_name);
            printerBean.setMarket_name(market_name);
            printer.add(printerBean);
        }
        printListBean.setPrinter(printer);

        return true;
    }


}
