package com.tortalia.printseller.bean;

import java.util.ArrayList;

/**
 * Process-wide list of the pricing units the traceability feature offers.
 */
public class NewSuYuanBean_jiJiaList {
    private static final String TAG = NewSuYuanBean_jiJiaList.class.getSimpleName();

    private static NewSuYuanBean_jiJiaList mNewSuYuanBean_jiJiaList;

    private ArrayList<ListBean> list = new ArrayList<>();

    private NewSuYuanBean_jiJiaList() {
    }

    /**
     * Double-checked creation: the lock is taken only while the instance is still missing.
     */
    public static NewSuYuanBean_jiJiaList instance() {
        if (mNewSuYuanBean_jiJiaList == null) {
            synchronized (NewSuYuanBean_jiJiaList.class) {
                if (mNewSuYuanBean_jiJiaList == null) {
                    mNewSuYuanBean_jiJiaList = new NewSuYuanBean_jiJiaList();
                }
            }
        }
        return mNewSuYuanBean_jiJiaList;
    }

    /**
     * Replaces the shared instance; references fetched before keep the old data.
     */
    public void clear() {
        mNewSuYuanBean_jiJiaList = new NewSuYuanBean_jiJiaList();
    }

    public ArrayList<ListBean> getList() {
        return list;
    }

    /**
     * Keeps the caller's list itself, not a copy.
     */
    public void setList(ArrayList<ListBean> list) {
        this.list = list;
    }

    /**
     * One pricing unit. Every field starts as "".
     */
    public static class ListBean {
        private String unit_id = "";
        private String units_name = "";

        public String getUnit_id() {
            return unit_id;
        }

        public void setUnit_id(String unit_id) {
            this.unit_id = unit_id;
        }

        public String getUnits_name() {
            return units_name;
        }

        public void setUnits_name(String units_name) {
            this.units_name = units_name;
        }
    }
}
