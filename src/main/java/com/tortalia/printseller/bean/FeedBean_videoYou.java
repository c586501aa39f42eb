/*
 * Keeps help videos as name and URL pairs in one shared object from instance(); a caller fills the
 * list, others read it through getList, and clear() leaves later instance() calls an empty object.
 */
package com.tortalia.printseller.bean;

import java.util.ArrayList;

/**
 * Process-wide list of help videos as name and URL pairs.
 */
public class FeedBean_videoYou {
    private static final String TAG = FeedBean_videoYou.class.getSimpleName();

    private static FeedBean_videoYou mFeedBean_videoYou;

    private ArrayList<ListBean> list = new ArrayList<>();

    private FeedBean_videoYou() {
    }

    /**
     * Creates the object on the first call only; the second null check under the lock keeps a
     * waiting thread from building another.
     */
    public static FeedBean_videoYou instance() {
        if (mFeedBean_videoYou == null) {
            synchronized (FeedBean_videoYou.class) {
                if (mFeedBean_videoYou == null) {
                    mFeedBean_videoYou = new FeedBean_videoYou();
                }
            }
        }
        return mFeedBean_videoYou;
    }

    /**
     * Replaces the shared instance; references fetched before keep the old data.
     */
    public void clear() {
        mFeedBean_videoYou = new FeedBean_videoYou();
    }

    /**
     * Returns the live list, so entries added to it are seen by every holder of this object.
     */
    public ArrayList<ListBean> getList() {
        return list;
    }

    public void setList(ArrayList<ListBean> list) {
        this.list = list;
    }

    /**
     * Fields start as "", so an unset URL reads as empty text rather than null.
     */
    public static class ListBean {
        private String videoName = "";
        private String videoURL = "";

        public String getVideoName() {
            return videoName;
        }

        public void setVideoName(String videoName) {
            this.videoName = videoName;
        }

        public String getVideoURL() {
            return videoURL;
        }

        public void setVideoURL(String videoURL) {
            this.videoURL = videoURL;
        }
    }
}
