/*
 * Keeps one list of id and name pairs per process: instance() creates the holder lazily, setList()
 * installs a list by reference and clear() replaces the whole holder with an empty one.
 */
package com.tortalia.printseller.bean;

import java.util.ArrayList;

/**
 * Process-wide list of the areas an agent can belong to, as id and name pairs.
 */
public class DaiMaiBean_qyList {
    private static final String TAG = DaiMaiBean_qyList.class.getSimpleName();

    /**
     * Null until the first instance() call; clear() overwrites it.
     */
    private static DaiMaiBean_qyList mDaiMaiBean_qyList;

    private ArrayList<ListBean> list = new ArrayList<>();

    private DaiMaiBean_qyList() {
    }

    public static DaiMaiBean_qyList instance() {
        if (mDaiMaiBean_qyList == null) {
            synchronized (DaiMaiBean_qyList.class) {
                if (mDaiMaiBean_qyList == null) {
                    mDaiMaiBean_qyList = new DaiMaiBean_qyList();
                }
            }
        }
        return mDaiMaiBean_qyList;
    }

    /**
     * Replaces the shared instance; references fetched before keep the old data.
     */
    public void clear() {
        mDaiMaiBean_qyList = new DaiMaiBean_qyList();
    }

    public ArrayList<ListBean> getList() {
        return list;
    }

    /**
     * Stores the list itself, so the caller and the holder share it.
     */
    public void setList(ArrayList<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        /**
         * The id is text and starts empty.
         */
        private String id = "";
        private String name = "";

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
