/*
 * Provides a lazily created singleton that reads and writes strings in the private preferences
 * file share_date.
 */
package com.tortalia.printseller.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtils {
    public static String TAG = "SharedPreferencesUtils";
    /**
     * sp and editor are static and set once, from the context passed on the first instance call;
     * later contexts are ignored.
     */
    private static SharedPreferences sp;
    private static SharedPreferences.Editor editor;
    private static final String FILE_NAME = "share_date";
    private static SharedPreferencesUtils mSharedPreferencesUtils;

    public static SharedPreferencesUtils instance(Context context) {
        if (mSharedPreferencesUtils == null) {
            // The second null check inside the lock stops two threads that both saw null from
            // creating two instances.
            synchronized (SharedPreferencesUtils.class) {
                if (mSharedPreferencesUtils == null) {
                    sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
                    editor = sp.edit();
                    mSharedPreferencesUtils = new SharedPreferencesUtils();
                }
            }
        }

        return mSharedPreferencesUtils;
    }

    public void setString(String key, String value) {
        try {
            editor.putString(key, value);
            // commit writes synchronously; any exception is only printed, so the value may not be
            // saved.
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getString(String key) {
        String value = "";
        try {
            value = sp.getString(key,"");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    public String getString(String key, String value0) {
        // value0 is returned when the key is absent; on an exception the result is an empty string
        // instead.
        String value = "";
        try {
            value = sp.getString(key,value0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

}
