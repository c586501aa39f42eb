/*
 * Holds one mutable record for the whole process: instance() creates it on first use, and every
 * later call returns the same object. Screens write into it through the setters. Goods rows are
 * added through the list that getPdlists() returns, since there is no setter for the rows. clear()
 * resets each field on that same object, so a new entry starts from empty texts and no rows
 * without anyone fetching the instance again.
 */
package com.tortalia.printseller.bean;

import java.util.ArrayList;

/**
 * The traceability record being entered, shared by the goods, origin and photo screens: the goods
 * rows, the origin details and the local paths of the three photos. Every text starts as "".
 * clear() empties this same instance, so screens holding it see the fresh record too.
 */
public class OriginBean_originList {

    private static final String TAG = OriginBean_originList.class.getSimpleName();

    /**
     * Set once by instance() and never reassigned, because clear() resets the fields rather than
     * swapping the object.
     */
    private static OriginBean_originList mOriginBean_originList;

    private ArrayList<ListBean> pdlists = new ArrayList<>();
    private String licensePhotoPath = "";
    private String goodsPhotoPath = "";
    private String checkPhotoPath = "";
    private String company = "";
    private String addr = "";
    private String contant = "";
    private String tangkou = "";
    private String origin = "";
    private String time = "";

    private OriginBean_originList() {
    }

    /**
     * Checks for the instance and, only when it is missing, takes the class lock and checks again,
     * so two first callers cannot each build their own record.
     */
    public static OriginBean_originList instance() {
        if (mOriginBean_originList == null) {
            synchronized (OriginBean_originList.class) {
                if (mOriginBean_originList == null) {
                    mOriginBean_originList = new OriginBean_originList();
                }
            }
        }
        return mOriginBean_originList;
    }

    public void clear() {
        // A fresh list rather than emptying the old one: a caller still holding the list from
        // getPdlists() keeps its rows, and rows it adds afterwards no longer reach the record.
        pdlists = new ArrayList<>();
        licensePhotoPath = "";
        goodsPhotoPath = "";
        checkPhotoPath = "";
        company = "";
        addr = "";
        contant = "";
        tangkou = "";
        origin = "";
        time = "";
    }

    /**
     * Returns the live list, not a copy, so adding to or removing from it changes the record
     * directly until the next clear() swaps in a new list.
     */
    public ArrayList<ListBean> getPdlists() {
        return pdlists;
    }

    public String getLicensePhotoPath() {
        return licensePhotoPath;
    }

    /**
     * The argument is not checked: passing null stores null, and the getter then returns null
     * instead of the "" the field starts with; the same holds for every setter here.
     */
    public void setLicensePhotoPath(String licensePhotoPath) {
        this.licensePhotoPath = licensePhotoPath;
    }

    public String getGoodsPhotoPath() {
        return goodsPhotoPath;
    }

    public void setGoodsPhotoPath(String goodsPhotoPath) {
        this.goodsPhotoPath = goodsPhotoPath;
    }

    public String getCheckPhotoPath() {
        return checkPhotoPath;
    }

    public void setCheckPhotoPath(String checkPhotoPath) {
        this.checkPhotoPath = checkPhotoPath;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getContant() {
        return contant;
    }

    public void setContant(String contant) {
        this.contant = contant;
    }

    public String getTangkou() {
        return tangkou;
    }

    public void setTangkou(String tangkou) {
        this.tangkou = tangkou;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * One goods row: name, code (sn), valaution ("1" 计件, "0" 计量), count and price.
     */
    public static class ListBean {
        private String name = "";
        private String sn = "";
        private String valaution = "";
        private String count = "";
        private String price = "";

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public String getValaution() {
            return valaution;
        }

        public void setValaution(String valaution) {
            this.valaution = valaution;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
