/*
 * Reads the screen height in pixels and holds or releases a single static wake lock that keeps the
 * screen bright.
 */
package com.tortalia.printseller.utils;

import android.content.Context;
import android.os.PowerManager;
import android.util.DisplayMetrics;

/**
 * 屏幕相关
 */
public class ScreenUtils {
    /**
     * Shared by every call; at most one lock created here is held at a time.
     */
    private static PowerManager.WakeLock wakeLock;

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /**
     * 保持屏幕常亮
     *
     * @param context
     * @param on
     */
    public static void keepScreenOn(Context context, boolean on) {
        if (on) {
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            // Releasing any held lock first keeps repeated on calls from leaving an earlier lock
            // held with no reference to it.
            if (wakeLock != null && wakeLock.isHeld()) wakeLock.release();
            wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "==KeepScreenOn==");
            wakeLock.acquire();
        } else if (wakeLock != null) {
            wakeLock.release();
            wakeLock = null;
        }
    }

}
