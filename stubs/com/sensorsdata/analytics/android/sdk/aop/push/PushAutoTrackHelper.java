/*
 * Stand-in for the Sensors Analytics SDK's push hooks (the SDK is not served). Its build plugin
 * inserted these calls to follow push clicks; the stand-in follows none.
 */
package com.sensorsdata.analytics.android.sdk.aop.push;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PushAutoTrackHelper {

    public static void onNewIntent(Object activity, Intent intent) {
    }

    public static void onBroadcastReceiver(BroadcastReceiver receiver, Context context, Intent intent) {
    }

    public static void onServiceStartCommand(Object service, Intent intent, int flags, int startId) {
    }

    public static void hookIntentGetActivity(Context context, int requestCode, Intent intent, int flags) {
    }

    public static void hookPendingIntentGetActivity(PendingIntent pendingIntent, Context context, int requestCode,
            Intent intent, int flags) {
    }
}
