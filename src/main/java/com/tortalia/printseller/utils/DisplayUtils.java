package com.tortalia.printseller.utils;

import android.content.Context;

/**
 * Unit conversions between dp, sp and pixels for the current screen.
 */
public class DisplayUtils {

    public static int convertDip2Px(Context context, int dip) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dip * density + 0.5f);
    }

    public static float px2sp(Context context, float px) {
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        return px / scaledDensity;
    }
}
