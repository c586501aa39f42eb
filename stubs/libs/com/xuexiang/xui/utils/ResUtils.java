// Stand-in for XUI's resource helper (com.xuexiang.xui.utils.ResUtils): reads resources through
// the application context given to XUI.init.
package com.xuexiang.xui.utils;

import com.xuexiang.xui.XUI;

public final class ResUtils {
    private ResUtils() {
    }

    public static String getString(int resId) {
        return XUI.getContext().getResources().getString(resId);
    }
}
