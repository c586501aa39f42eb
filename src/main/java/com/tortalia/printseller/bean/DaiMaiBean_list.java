/*
 * Process-wide singleton holding a status string, a list of entries and one standalone entry,
 * bean, which is not tied to the list. Setting bean does not add it to the list, and editing the
 * list does not change bean. Each entry keeps eleven string fields, all defaulting to empty.
 * instance() creates the holder lazily, and clear() swaps in a new one, which resets status, list
 * and bean together.
 */
package com.tortalia.printseller.bean;

import java.util.ArrayList;

public class DaiMaiBean_list {
    private static final String TAG = DaiMaiBean_list.class.getSimpleName();

    private static DaiMaiBean_list mDaiMaiBean_list;

    private String status = "";
    private ArrayList<ListBean> list = new ArrayList<>();
    /**
     * Starts as an empty entry rather than null, so getBean returns null only if null is set.
     */
    private ListBean bean = new ListBean();


    public ListBean getBean() {
        return bean;
    }

    public void setBean(ListBean bean) {
        // Stored by reference, so the caller's object and this field are the same entry.
        this.bean = bean;
    }

    private DaiMaiBean_list() {
    }

    public static DaiMaiBean_list instance() {
        // The second null check inside the class lock keeps racing threads from creating two
        // holders.
        if (mDaiMaiBean_list == null) {
            synchronized (DaiMaiBean_list.class) {
                if (mDaiMaiBean_list == null) {
                    mDaiMaiBean_list = new DaiMaiBean_list();
                }
            }
        }
        return mDaiMaiBean_list;
    }

    public void clear() {
        // A fresh holder gives a new empty status, list and bean at once; references taken earlier
        // still see the old values.
        mDaiMaiBean_list = new DaiMaiBean_list();
    }


    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public ArrayList<ListBean> getList() {
        return list;
    }

    public void setList(ArrayList<ListBean> list) {
        // The list is kept as passed, without a copy, so changes made by the caller show up here.
        this.list = list;
    }

    /**
     * Entry fields default to "", so a freshly created entry, such as the initial bean, returns
     * empty text from every getter.
     */
    public static class ListBean {
        private String dm_fm_id = "";
        private String dm_fm_name = "";
        private String fm_ph = "";
        private String fm_idnum = "";
        private String fm_addr = "";
        private String fm_bb_name = "";
        private String fm_bb_card = "";
        private String fm_bb_bn = "";
        private String state = "";
        private String qy_id = "";
        private String qy_name = "";

        public String getQy_name() {
            return qy_name;
        }

        public void setQy_name(String qy_name) {
            this.qy_name = qy_name;
        }

        public String getQy_id() {
            return qy_id;
        }

        public void setQy_id(String qy_id) {
            this.qy_id = qy_id;
        }

        public String getDm_fm_id() {
            return dm_fm_id;
        }

        public void setDm_fm_id(String dm_fm_id) {
            this.dm_fm_id = dm_fm_id;
        }

        public String getDm_fm_name() {
            return dm_fm_name;
        }

        public void setDm_fm_name(String dm_fm_name) {
            this.dm_fm_name = dm_fm_name;
        }

        public String getFm_ph() {
            return fm_ph;
        }

        public void setFm_ph(String fm_ph) {
            this.fm_ph = fm_ph;
        }

        public String getFm_idnum() {
            return fm_idnum;
        }

        public void setFm_idnum(String fm_idnum) {
            this.fm_idnum = fm_idnum;
        }

        public String getFm_addr() {
            return fm_addr;
        }

        public void setFm_addr(String fm_addr) {
            this.fm_addr = fm_addr;
        }

        public String getFm_bb_name() {
            return fm_bb_name;
        }

        public void setFm_bb_name(String fm_bb_name) {
            this.fm_bb_name = fm_bb_name;
        }

        public String getFm_bb_card() {
            return fm_bb_card;
        }

        public void setFm_bb_card(String fm_bb_card) {
            this.fm_bb_card = fm_bb_card;
        }

        public String getFm_bb_bn() {
            return fm_bb_bn;
        }

        public void setFm_bb_bn(String fm_bb_bn) {
            this.fm_bb_bn = fm_bb_bn;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }


    }
}
