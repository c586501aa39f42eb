/*
 * Reports whether the device has a connected Wi-Fi or mobile network.
 */
package com.tortalia.printseller.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetUtil {

    /**
     * 检查是否有已连接的WiFi或移动网络
     */
    public static boolean checkNetworkAvailable(Context ctx) {
        ConnectivityManager conMgr = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conMgr == null) {
            return false;
        }
        // Every network the system reports is scanned, and the first one that is CONNECTED and of
        // Wi-Fi or mobile type returns true; other types such as Ethernet do not count.
        NetworkInfo[] networkInfos = conMgr.getAllNetworkInfo();

        if (networkInfos != null) {
            for (int i = 0; i < networkInfos.length; i++) {
                if (networkInfos[i].getState() == NetworkInfo.State.CONNECTED) {
                    if (networkInfos[i].getType() == ConnectivityManager.TYPE_WIFI) {
                        return true;
                    } else if (networkInfos[i].getType() == ConnectivityManager.TYPE_MOBILE) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returns true without consulting ConnectivityManager.
     */
    public static boolean checkNetworkAvailable() {
        return true;
    }
}
