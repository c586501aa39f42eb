/*
 * Holds one process-wide list of printer entries, each linking a printer id to a zone and a market
 * by id and name. Callers get the shared object through instance(), then read or replace the list,
 * and call clear() to start over with an empty one.
 */
package com.tortalia.printseller.bean;

import java.util.ArrayList;

public class PrintBean_printList {
    private final static String TAG = PrintBean_printList.class.getSimpleName();

    private static PrintBean_printList mPrintBean_printList;

    /**
     * Creates the single instance on the first call. The second null check inside the lock stops
     * two threads that both saw null from each creating one.
     */
    public static PrintBean_printList instance() {
        if (mPrintBean_printList == null)
            synchronized (PrintBean_printList.class) {
                if (mPrintBean_printList == null)
                    mPrintBean_printList = new PrintBean_printList();
            }
        return mPrintBean_printList;
    }

    private PrintBean_printList() {
    }

    /**
     * Does not empty this object. It swaps the static reference, so the next instance() returns a
     * fresh holder with an empty list, while any reference kept from before still sees the old
     * list.
     */
    public void clear() {
        mPrintBean_printList = new PrintBean_printList();
    }

    private ArrayList<PrinterBean> printer = new ArrayList<>();

    /**
     * Returns the live list, so adding or removing entries through it changes the shared state
     * directly.
     */
    public ArrayList<PrinterBean> getPrinter() {
        return printer;
    }

    /**
     * Stores the given list itself without copying it, so later edits by the caller show up here.
     */
    public void setPrinter(ArrayList<PrinterBean> printer) {
        this.printer = printer;
    }

    public static class PrinterBean {
        private String zone_name = "", market_id = "", zone_id = "", printer_id = "", market_name = "";

        public String getZone_name() {
            return zone_name;
        }

        public void setZone_name(String zone_name) {
            this.zone_name = zone_name;
        }

        public String getMarket_id() {
            return market_id;
        }

        public void setMarket_id(String market_id) {
            this.market_id = market_id;
        }

        public String getZone_id() {
            return zone_id;
        }

        public void setZone_id(String zone_id) {
            this.zone_id = zone_id;
        }

        public String getPrinter_id() {
            return printer_id;
        }

        public void setPrinter_id(String printer_id) {
            this.printer_id = printer_id;
        }

        public String getMarket_name() {
            return market_name;
        }

        public void setMarket_name(String market_name) {
            this.market_name = market_name;
        }
    }
}
