package com.tortalia.printseller.bean;

import java.util.ArrayList;

/**
 * Process-wide list of the home menu entries the market's server switches on. id is the menu
 * id as text (10001 and up) that the menu adapter matches.
 */
public class HomeBean_menuList {
    private static final String TAG = HomeBean_menuList.class.getSimpleName();

    private static HomeBean_menuList mHomeBean_menuList;

    private ArrayList<ListBean> list = new ArrayList<>();

    private HomeBean_menuList() {
    }

    public static HomeBean_menuList instance() {
        if (mHomeBean_menuList == null) {
            synchronized (HomeBean_menuList.class) {
                if (mHomeBean_menuList == null) {
                    mHomeBean_menuList = new HomeBean_menuList();
                }
            }
        }
        return mHomeBean_menuList;
    }

    /**
     * Replaces the shared instance; references fetched before keep the old data.
     */
    public void clear() {
        mHomeBean_menuList = new HomeBean_menuList();
    }

    public ArrayList<ListBean> getList() {
        return list;
    }

    public void setList(ArrayList<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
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
