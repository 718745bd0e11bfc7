// Stand-in for the MiPush SDK's bridge to third-party push channels (kept under the SDK's name
// FeatureFlags; the maker's push service is not served). A channel's token is kept as uploaded
// (synced) in the app's preferences, and is synced while it is the app's current HMS token;
// pass-through messages handed over are kept in memory for the push receiver; errors are counted.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.huawei.hms.push.HmsMessageService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeatureFlags {
    private static final String PREFS = "mipush_assemble";
    private static final List<String> sHandledMessages = new ArrayList<>();
    private static final Map<String, Integer> sErrors = new HashMap<>();
    private static volatile boolean sPendingTokenRetry;

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void uploadToken(Context context, String token) {
        prefs(context).edit().putString("hms_token", token).apply();
    }

    public static String getUploadedToken(Context context) {
        return prefs(context).getString("hms_token", null);
    }

    /** Whether the token uploaded is the app's current HMS token: a refreshed token is not synced yet. */
    public static boolean isTokenSynced(Context context) {
        String uploaded = getUploadedToken(context);
        return uploaded != null && uploaded.equals(HmsMessageService.getCurrentToken(context));
    }

    public static synchronized void handleMessageData(Context context, String data) {
        sHandledMessages.add(data);
    }

    public static synchronized List<String> getHandledMessages() {
        return new ArrayList<>(sHandledMessages);
    }

    public static synchronized void recordError(String name, int code) {
        sErrors.put(name + ":" + code, sErrors.getOrDefault(name + ":" + code, 0) + 1);
    }

    public static void setPendingTokenRetry(boolean pending) {
        sPendingTokenRetry = pending;
    }

    public static boolean isPendingTokenRetry() {
        return sPendingTokenRetry;
    }

    /** Retrying makes sense only with a network. */
    public static boolean isRetryEnabled(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
