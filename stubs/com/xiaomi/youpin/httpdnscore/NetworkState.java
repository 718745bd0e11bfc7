/*
 * Stand-in for the Youpin HttpDNS SDK's network state (the maker's SDK, not served). It reads the
 * active network of the context that HttpDnsServiceFactory was given; before that it knows none.
 */
package com.xiaomi.youpin.httpdnscore;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.telephony.TelephonyManager;

public class NetworkState {
    public static final int TYPE_NONE = 0;
    public static final int TYPE_WIFI = 1;
    public static final int TYPE_MOBILE = 2;

    private static Context context;

    static void setContext(Context appContext) {
        context = appContext;
    }

    /**
     * TYPE_WIFI, TYPE_MOBILE or TYPE_NONE.
     */
    public static int getNetworkType() {
        if (context == null) {
            return TYPE_NONE;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = cm == null ? null : cm.getNetworkCapabilities(cm.getActiveNetwork());
        if (caps == null) {
            return TYPE_NONE;
        }
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return TYPE_WIFI;
        }
        return caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ? TYPE_MOBILE : TYPE_NONE;
    }

    public static String getCarrierName() {
        if (context == null) {
            return "";
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm == null ? "" : tm.getNetworkOperatorName();
    }
}
