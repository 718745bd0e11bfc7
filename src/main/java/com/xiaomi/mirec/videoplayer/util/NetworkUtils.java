/*
 * Connection checks built on the active network reported by ConnectivityManager; a missing service
 * or no active network counts as not connected.
 */
package com.xiaomi.mirec.videoplayer.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    private static NetworkInfo activeInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when the service is unavailable or no network is active; every caller below treats
        // null as offline.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isConnected(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected();
    }

    /**
     * True on a connected mobile (not Wi-Fi) network.
     */
    public static boolean is3GNet(Context context) {
        NetworkInfo info = activeInfo(context);
        // Any connected cellular network passes, whatever its generation; Wi-Fi and other types
        // return false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /**
     * True when there is no usable connection.
     */
    public static boolean isNetBad(Context context) {
        return !isConnected(context);
    }
}
