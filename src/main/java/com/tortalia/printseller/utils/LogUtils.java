/*
 * Wraps android.util.Log so that every level forwards its tag and message only while the private
 * mShowTag switch is true.
 */
package com.tortalia.printseller.utils;

import android.util.Log;

public class LogUtils {

    /**
     * 是否显示调试LOG
     */
    private static boolean mShowTag;

    public static void v(String tag, String msg) {
        if (mShowTag) {
            Log.v(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (mShowTag) {
            Log.d(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (mShowTag) {
            Log.i(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (mShowTag) {
            Log.w(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (mShowTag) {
            Log.e(tag, msg);
        }
    }

    private static void saveToFile(String tag, String msg) {
    }

}
