// Stand-in for HMS Push's HmsMessageService (Huawei Mobile Services, not served): the service HMS
// Core starts to hand the app a pass-through message or a new push token.
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HmsMessageService extends Service {
    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
