/*
 * Keeps one list of add-water areas per process: instance() creates the holder on first use,
 * setList() installs the areas and getList() hands back that same list.
 */
package com.tortalia.printseller.bean;

import java.util.ArrayList;

/**
 * Process-wide list of the add-water areas as id and name pairs.
 */
public class AddWaterBean_ReginList {
    private static final String TAG = AddWaterBean_ReginList.class.getSimpleName();

    /**
     * Null until instance() first runs; clear() overwrites it, so later instance() calls return a
     * holder with an empty list.
     */
    private static AddWaterBean_ReginList mAddWaterBean_ReginList;

    private ArrayList<ListBean> list = new ArrayList<>();

    private AddWaterBean_ReginList() {
    }

    public static AddWaterBean_ReginList instance() {
        if (mAddWaterBean_ReginList == null) {
            synchronized (AddWaterBean_ReginList.class) {
                if (mAddWaterBean_ReginList == null) {
                    mAddWaterBean_ReginList = new AddWaterBean_ReginList();
                }
            }
        }
        return mAddWaterBean_ReginList;
    }

    /**
     * Replaces the shared instance; references fetched before keep the old data.
     */
    public void clear() {
        mAddWaterBean_ReginList = new AddWaterBean_ReginList();
    }

    public ArrayList<ListBean> getList() {
        return list;
    }

    /**
     * Keeps the given reference rather than copying, so the caller and the holder share one list.
     */
    public void setList(ArrayList<ListBean> list) {
        this.list = list;
    }

    /**
     * The area id is text like the name, so it is compared as a string, not as a number.
     */
    public static class ListBean {
        private String areaID = "";
        private String areaName = "";

        public String getAreaID() {
            return areaID;
        }

        public void setAreaID(String areaID) {
            this.areaID = areaID;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }
    }
}
