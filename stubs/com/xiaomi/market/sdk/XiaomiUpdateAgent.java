// Stand-in for the market SDK's XiaomiUpdateAgent (the maker's app store, not served): an update
// check asks the store app; without it on the device the check fails (STATUS_NO_MARKET). As an
// app-store stand-in it never offers an update, so the store's update dialog (UpdateAlertDialog)
// is not opened from here.
package com.xiaomi.market.sdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

public class XiaomiUpdateAgent {
    public static final int STATUS_UPDATE = 0;
    public static final int STATUS_NO_UPDATE = 1;
    public static final int STATUS_NO_MARKET = 5;
    public static final String MARKET_PACKAGE = "com.xiaomi.market";

    private static XiaomiUpdateListener sListener;
    private static boolean sAutoPopup = true;

    public static void setUpdateListener(XiaomiUpdateListener listener) {
        sListener = listener;
    }

    public static void setUpdateAutoPopup(boolean autoPopup) {
        sAutoPopup = autoPopup;
    }

    public static void update(Context context, boolean onlyWifi) {
        boolean hasMarket;
        try {
            context.getPackageManager().getPackageInfo(MARKET_PACKAGE, 0);
            hasMarket = true;
        } catch (PackageManager.NameNotFoundException e) {
            hasMarket = false;
        }
        final int status = hasMarket ? STATUS_NO_UPDATE : STATUS_NO_MARKET;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (sListener != null) {
                sListener.onUpdateReturned(status, null);
            }
        });
    }
}
