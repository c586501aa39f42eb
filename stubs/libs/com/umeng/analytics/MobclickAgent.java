// Stand-in for Umeng analytics' MobclickAgent (com.umeng.analytics), which no registry here serves:
// records the page mode and the signed-in profile locally and sends nothing anywhere.
package com.umeng.analytics;

import android.util.Log;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    public enum PageMode {
        AUTO
    }

    private static PageMode pageMode = PageMode.AUTO;
    private static String profile;

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }

    public static void onProfileSignIn(String provider, String puid) {
        profile = provider + ":" + puid;
        Log.i(TAG, "profile signed in (" + provider + ")");
    }

    public static void onProfileSignOff() {
        profile = null;
        Log.i(TAG, "profile signed off");
    }
}
