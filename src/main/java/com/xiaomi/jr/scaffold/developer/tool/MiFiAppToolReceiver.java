/*
 * Receives the tool command broadcasts that ToolConfigLoader registers after a signature match.
 * "config_changed" exits the app through the controller, "http_settings_changed" hands the intent
 * to the HTTP log interceptor, and any other command is only logged.
 */
package com.xiaomi.jr.scaffold.developer.tool;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.xiaomi.jr.scaffold.app.MiFiAppController;

import app.http2.HttpLogInterceptor;

public class MiFiAppToolReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        AppMethodBeat.x(5501);
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        // Logs the whole extras bundle for every broadcast, including unknown commands.
        Log.i("MiFiAppToolReceiver", "received tool configuration changed. extras=" + intent.getExtras());
        String command = intent.getStringExtra("command");
        // A null or unknown command matches neither branch and only produces the log line above.
        boolean restart = TextUtils.equals(command, "config_changed");
        if (restart) {
            MiFiAppController.get().exit();
        } else if (TextUtils.equals(command, "http_settings_changed")) {
            HttpLogInterceptor.getInstance().configureFromIntent(intent);
        }
        AppMethodBeat.B(5501);
    }
}
