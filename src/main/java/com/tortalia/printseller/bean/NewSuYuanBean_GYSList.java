/*
 * Keeps one shared, lazily created supplier list that callers read and replace through its getter
 * and setter. clear() points the static field at a new, empty instance rather than emptying the
 * old one.
 */
package com.tortalia.printseller.bean;

import java.util.ArrayList;

/**
 * Process-wide list of the suppliers known to the traceability feature.
 */
public class NewSuYuanBean_GYSList {
    private static final String TAG = NewSuYuanBean_GYSList.class.getSimpleName();

    /**
     * The shared instance, null until the first instance() call and replaced, not emptied, by
     * clear().
     */
    private static NewSuYuanBean_GYSList mNewSuYuanBean_GYSList;

    /**
     * Starts empty, so getList() returns a list rather than null until setList is given null.
     */
    private ArrayList<ListBean> list = new ArrayList<>();

    private NewSuYuanBean_GYSList() {
    }

    /**
     * Double-checked creation: the lock is taken only while the instance is still missing.
     */
    public static NewSuYuanBean_GYSList instance() {
        if (mNewSuYuanBean_GYSList == null) {
            synchronized (NewSuYuanBean_GYSList.class) {
                // Rechecked under the lock so that two threads which both saw null create only one
                // instance.
                if (mNewSuYuanBean_GYSList == null) {
                    mNewSuYuanBean_GYSList = new NewSuYuanBean_GYSList();
                }
            }
        }
        return mNewSuYuanBean_GYSList;
    }

    /**
     * Replaces the shared instance; references fetched before keep the old data.
     */
    public void clear() {
        // Although clear() is called on an instance, it resets the static field, so after a call
        // on any instance, old or current, the next instance() returns a new, empty one.
        mNewSuYuanBean_GYSList = new NewSuYuanBean_GYSList();
    }

    public ArrayList<ListBean> getList() {
        // Returns the live list, so a caller's changes show for every holder of this instance.
        return list;
    }

    public void setList(ArrayList<ListBean> list) {
        // Keeps the caller's list itself, not a copy.
        this.list = list;
    }

    /**
     * One supplier. auth is "1" when the supplier is authenticated; license_png is a file name
     * under the upload path.
     */
    public static class ListBean {
        private String phone = "";
        private String principal = "";
        private String local = "";
        private String license_png = "";
        private String main_product = "";
        private String supplierID = "";
        private String name = "";
        /**
         * Like every field here it starts as "", so the getters return "" rather than null until a
         * setter is given null.
         */
        private String auth = "";

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getPrincipal() {
            return principal;
        }

        public void setPrincipal(String principal) {
            this.principal = principal;
        }

        public String getLocal() {
            return local;
        }

        public void setLocal(String local) {
            this.local = local;
        }

        public String getLicense_png() {
            return license_png;
        }

        public void setLicense_png(String license_png) {
            this.license_png = license_png;
        }

        public String getMain_product() {
            return main_product;
        }

        public void setMain_product(String main_product) {
            this.main_product = main_product;
        }

        public String getSupplierID() {
            return supplierID;
        }

        public void setSupplierID(String supplierID) {
            this.supplierID = supplierID;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAuth() {
            return auth;
        }

        public void setAuth(String auth) {
            this.auth = auth;
        }
    }
}
