/*
 * Sorts the active network into the six NETWORK_ codes, names it, and lets callers subscribe to
 * network changes. getNetworkType first handles no connection and Wi-Fi, then maps mobile subtypes
 * to 2G, 3G or 4G, and folds every other transport or subtype into NETWORK_MOBILE. Listeners are
 * registered as default-network callbacks kept in a map keyed by listener, so unregistering needs
 * the same listener object; both methods are synchronized on the class because they share that
 * map.
 */
package com.xiaomi.mirec.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * 网络状态。类型：0 wifi，1 2G，2 3G，3 4G，4 其他移动网络，5 无网络
 */
public class NetworkUtil {

    public static final int NETWORK_WIFI = 0;
    public static final int NETWORK_2G = 1;
    public static final int NETWORK_3G = 2;
    public static final int NETWORK_4G = 3;
    public static final int NETWORK_MOBILE = 4;
    public static final int NETWORK_NONE = 5;

    /**
     * Indexed by the type codes, so this order must match the constants: a getNetworkType() of 3
     * gives "4g".
     */
    private static final String[] NAMES = {"wifi", "2g", "3g", "4g", "mobile", "none"};

    /**
     * Null when the connectivity service is missing or no network is active; callers treat null as
     * no network.
     */
    private static NetworkInfo getActiveNetworkInfo() {
        ConnectivityManager cm = (ConnectivityManager) ApplicationStatus.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetAvailable() {
        NetworkInfo info = getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNetTypeWifi() {
        return getNetworkType() == NETWORK_WIFI;
    }

    public static int getNetworkType() {
        NetworkInfo info = getActiveNetworkInfo();
        // A network that exists but is not yet connected also counts as none.
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NETWORK_WIFI;
        }
        // Transports that are neither Wi-Fi nor mobile, such as Ethernet, are reported as
        // NETWORK_MOBILE, not as none.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return NETWORK_MOBILE;
        }
        // Subtypes are grouped by radio generation; any subtype not listed here, NR included,
        // falls through to NETWORK_MOBILE.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NETWORK_2G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return NETWORK_3G;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return NETWORK_4G;
            default:
                return NETWORK_MOBILE;
        }
    }

    public static String getNetworkTypeName() {
        // getNetworkType returns only 0 to 5, so the index stays within the six names.
        return NAMES[getNetworkType()];
    }

    /**
     * Told on the main thread whenever the active network changes, with its info (null when there
     * is none).
     */
    public interface NetworkInfoChangedListener {
        void onNetworkInfoChanged(NetworkInfo networkInfo);
    }

    /**
     * Maps each listener to the system callback made for it, so that callback can later be
     * unregistered; there is one entry per listener.
     */
    private static final java.util.Map<NetworkInfoChangedListener, ConnectivityManager.NetworkCallback> callbacks =
            new java.util.HashMap<>();

    public static synchronized void registerNetworkChangeListener(NetworkInfoChangedListener listener) {
        ConnectivityManager cm = (ConnectivityManager) ApplicationStatus.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A listener that is already present is ignored, so registering twice does not add a
        // second system callback.
        if (cm == null || listener == null || callbacks.containsKey(listener)) {
            return;
        }
        // The system delivers network callbacks off the main thread; posting to the main looper
        // lets listeners touch views.
        android.os.Handler main = new android.os.Handler(android.os.Looper.getMainLooper());
        ConnectivityManager.NetworkCallback callback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(android.net.Network network) {
                // The active network is read when the post runs, not taken from the callback's
                // argument, so after onLost the listener gets whatever network replaced it, or
                // null.
                main.post(() -> listener.onNetworkInfoChanged(getActiveNetworkInfo()));
            }

            @Override
            public void onLost(android.net.Network network) {
                main.post(() -> listener.onNetworkInfoChanged(getActiveNetworkInfo()));
            }
        };
        // Needs API level 24; when a default network exists, the system calls onAvailable soon
        // after registration, so the listener hears the current state once.
        cm.registerDefaultNetworkCallback(callback);
        callbacks.put(listener, callback);
    }

    public static synchronized void unregisterNetworkChangeListener(NetworkInfoChangedListener listener) {
        // Removing the entry first makes an unknown listener a no-op, and the entry is dropped
        // even when the service is missing.
        ConnectivityManager.NetworkCallback callback = callbacks.remove(listener);
        ConnectivityManager cm = (ConnectivityManager) ApplicationStatus.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (callback != null && cm != null) {
            cm.unregisterNetworkCallback(callback);
        }
    }

    public static TelephonyManager getTelephonyManager() {
        return (TelephonyManager) ApplicationStatus.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
    }

    public static String getCarrierName() {
        TelephonyManager tm = getTelephonyManager();
        // Only a missing telephony service gives "" here; otherwise the result is whatever the
        // system reports as the operator name.
        return tm == null ? "" : tm.getNetworkOperatorName();
    }
}
