/*
 * Process-wide singleton holding the list of markets to choose from. Each entry has a market id,
 * name, address and phone, a server host and port, two urls and the showSource and showDebt
 * values, all strings that start empty. instance() creates the holder lazily, setList replaces the
 * list by reference, and clear() swaps in a fresh empty holder.
 */
package com.tortalia.printseller.bean;

import java.util.ArrayList;

public class ChoseServerBean {
    private static final String TAG = ChoseServerBean.class.getSimpleName();

    private static ChoseServerBean mChoseServerBean;

    private ArrayList<ListBean> list = new ArrayList<>();

    private ChoseServerBean() {
    }

    public static ChoseServerBean instance() {
        // Checked again inside the class lock, so two threads that both see null still create just
        // one instance.
        if (mChoseServerBean == null) {
            synchronized (ChoseServerBean.class) {
                if (mChoseServerBean == null) {
                    mChoseServerBean = new ChoseServerBean();
                }
            }
        }
        return mChoseServerBean;
    }

    public void clear() {
        // Earlier references from instance() are not emptied; they keep the previous list.
        mChoseServerBean = new ChoseServerBean();
    }

    public ArrayList<ListBean> getList() {
        return list;
    }

    public void setList(ArrayList<ListBean> list) {
        // No copy is made, so the holder and the caller share the same list.
        this.list = list;
    }

    /**
     * One market entry. Its getters and setters appear in a different order from the fields but
     * match them one to one.
     */
    public static class ListBean {




        private String market_ID = "";
        private String market_address = "";
        /**
         * The port is a String like the host, so any numeric use needs parsing by the caller.
         */
        private String server_port = "";
        private String market_name = "";
        private String market_phone = "";
        private String server_host = "";
        private String source_url = "";
        private String picture_url = "";
        /**
         * showSource and showDebt are strings, not booleans, so callers compare their text.
         */
        private String showSource = "";
        private String showDebt = "";

        public String getShowDebt() {
            return showDebt;
        }

        public void setShowDebt(String showDebt) {
            this.showDebt = showDebt;
        }

        public String getMarket_phone() {
            return market_phone;
        }

        public void setMarket_phone(String market_phone) {
            this.market_phone = market_phone;
        }

        public String getShowSource() {
            return showSource;
        }

        public void setShowSource(String showSource) {
            this.showSource = showSource;
        }

        public String getMarket_ID() {
            return market_ID;
        }

        public void setMarket_ID(String market_ID) {
            this.market_ID = market_ID;
        }

        public String getMarket_address() {
            return market_address;
        }

        public void setMarket_address(String market_address) {
            this.market_address = market_address;
        }

        public String getServer_port() {
            return server_port;
        }

        public void setServer_port(String server_port) {
            this.server_port = server_port;
        }

        public String getMarket_name() {
            return market_name;
        }

        public void setMarket_name(String market_name) {
            this.market_name = market_name;
        }

        public String getServer_host() {
            return server_host;
        }

        public void setServer_host(String server_host) {
            this.server_host = server_host;
        }

        public String getSource_url() {
            return source_url;
        }

        public void setSource_url(String source_url) {
            this.source_url = source_url;
        }

        public String getPicture_url() {
            return picture_url;
        }

        public void setPicture_url(String picture_url) {
            this.picture_url = picture_url;
        }
    }
}
