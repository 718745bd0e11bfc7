// Stand-in for HMS Push's HmsMessageService (Huawei Mobile Services, not served): the service HMS
// Core starts to hand the app a pass-through message or a new push token. The token handed over
// last is kept, as HMS keeps the app's current token.
package com.huawei.hms.push;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public class HmsMessageService extends Service {
    private static final String PREFS = "hms_push";

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
        getSharedPreferences(PREFS, MODE_PRIVATE).edit().putString("token", token).apply();
    }

    /** The app's current push token: the one HMS Core handed over last, or null. */
    public static String getCurrentToken(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("token", null);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
