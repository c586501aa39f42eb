// Stand-in for Umeng analytics' AnalyticsConfig (com.umeng.analytics), which no registry here serves:
// reads the app key and channel from the manifest's meta-data, as the app declares them.
package com.umeng.analytics;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class AnalyticsConfig {

    public static String getAppkey(Context context) {
        return metaData(context, "UMENG_APPKEY");
    }

    public static String getChannel(Context context) {
        return metaData(context, "UMENG_CHANNEL");
    }

    private static String metaData(Context context, String key) {
        try {
            ApplicationInfo ai = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object v = ai.metaData != null ? ai.metaData.get(key) : null;
            return v != null ? v.toString() : null;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
