package com.tortalia.printseller.bean;

import java.util.ArrayList;

/**
 * Process-wide list of feedback types, with the one the user picked marked as selected.
 */
public class FeedBean_feedType {
    private static final String TAG = FeedBean_feedType.class.getSimpleName();

    private static FeedBean_feedType mFeedBean_feedType;

    private ArrayList<ListBean> list = new ArrayList<>();

    private FeedBean_feedType() {
    }

    public static FeedBean_feedType instance() {
        if (mFeedBean_feedType == null) {
            synchronized (FeedBean_feedType.class) {
                if (mFeedBean_feedType == null) {
                    mFeedBean_feedType = new FeedBean_feedType();
                }
            }
        }
        return mFeedBean_feedType;
    }

    /**
     * Replaces the shared instance; references fetched before keep the old data.
     */
    public void clear() {
        mFeedBean_feedType = new FeedBean_feedType();
    }

    public ArrayList<ListBean> getList() {
        return list;
    }

    public void setList(ArrayList<ListBean> list) {
        this.list = list;
    }

    /**
     * select starts false; the type adapter sets it on the tapped entry only.
     */
    public static class ListBean {
        private String typeName = "";
        private String typeCode = "";
        private boolean select = false;

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getTypeCode() {
            return typeCode;
        }

        public void setTypeCode(String typeCode) {
            this.typeCode = typeCode;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
