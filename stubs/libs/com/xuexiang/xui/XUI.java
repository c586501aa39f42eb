// Stand-in for the XUI UI library's entry point (com.xuexiang.xui.XUI): keeps the application
// context for the other XUI stand-ins, a debug-log switch and the default typeface.
package com.xuexiang.xui;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

public final class XUI {
    private static final String TAG = "XUI";
    private static Application sContext;
    private static boolean sDebug;

    private XUI() {
    }

    public static void init(Application context) {
        sContext = context;
    }

    public static Context getContext() {
        return sContext;
    }

    public static void debug(boolean isDebug) {
        sDebug = isDebug;
    }

    public static Typeface getDefaultTypeface() {
        return Typeface.DEFAULT;
    }

    /**
     * The activities keep the theme the manifest gives them (the app's AppTheme); this stand-in
     * brings no themes of its own, so it only notes the call.
     */
    public static void initTheme(Activity activity) {
        if (sDebug) {
            Log.d(TAG, "initTheme " + activity.getClass().getSimpleName());
        }
    }
}
