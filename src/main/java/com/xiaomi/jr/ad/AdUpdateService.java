/*
 * Started-service entry point for refreshing ad data. For command 1 it starts an AdDataLoader
 * refresh when the network check passes and stops itself once the HTTP result arrives. Otherwise,
 * given command 1, it stops at once.
 */
package com.xiaomi.jr.ad;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.xiaomi.jr.common.utils.NetworkUtils;

public class AdUpdateService extends android.app.Service {

    private static boolean shouldUpdate(Context context) {
        return NetworkUtils.isWifiOr3GConnected(context);
    }

    private void finishUpdate(boolean succ) {
        // Stops on success and on failure alike, since the service exists only for this one
        // refresh.
        stopSelf();
    }

    private void startUpdate(Context context, String url) {
        AdDataLoader.updateAdData(context, url, succ -> finishUpdate(succ));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        PushAutoTrackHelper.onServiceStartCommand(this, intent, flags, startId);
        if (intent != null) {
            int command = intent.getIntExtra("command", 0);
            String url = intent.getStringExtra("params_url");
            if (command == 1) {
                if (shouldUpdate(this)) {
                    startUpdate(this, url);
                } else {
                    stopSelf();
                }
            }
        }
        // START_NOT_STICKY means the system does not recreate the service if it is killed
        // mid-update.
        return Service.START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
