/*
 * Started service controlled by an int extra named operation. Operation 1 sets a static flag
 * marking the notification as shown, 2 stops the service, and any other value is only logged. Both
 * paths return START_STICKY, so the system may recreate the service after killing it and deliver a
 * null intent, which this code treats as a request to close. onDestroy clears the static flag, so
 * the flag tracks the service's lifetime across instances.
 */
package com.norlatix.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.wallet.platform.R;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class PushFrontService extends Service {
    private final String logTag = PushFrontService.class.getSimpleName();

    private Context context;
    private NotificationCompat.Builder notificationBuilder = null;
    private NotificationChannel notificationChannel = null;
    private NotificationManager notificationManager = null;
    private final int notificationId = 2;
    /**
     * Static, so it outlives a single service instance; only operation 1 sets it true, and
     * onDestroy sets it false.
     */
    private static boolean notificationShown = false;
    private final String channelId = "0";

    private RemoteViews remoteViews;

    public PushFrontService() {
        AppMethodBeat.x(624);
        AppMethodBeat.B(624);
    }

    @Override
    public IBinder onBind(Intent intent) {
        AppMethodBeat.x(630);
        UnsupportedOperationException exception = new UnsupportedOperationException("Not yet implemented");
        AppMethodBeat.B(630);
        throw exception;
    }

    @Override
    public void onCreate(){
        AppMethodBeat.x(644);
        super.onCreate();
        this.context = this;

        if (null != remoteViews) {
            remoteViews.removeAllViews(R.layout.norlatix_push_notification);
            remoteViews = null;
        }
        // onCreate runs once per instance, so a fresh RemoteViews for the notification layout is
        // built each time the service is created.
        remoteViews = new RemoteViews(context.getPackageName(), R.layout.norlatix_push_notification);

        AppMethodBeat.B(644);
    }


    @Override
    public void onDestroy(){
        AppMethodBeat.x(732);
        setNotificationShown(false);
        Log.i(logTag, "onDestroy");
        super.onDestroy();
        AppMethodBeat.B(732);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        AppMethodBeat.x(668);
        PushAutoTrackHelper.onServiceStartCommand(this, intent,
                flags, startId);
        Log.i(logTag, "onStartCommand");

        // A sticky restart delivers a null intent; stopping here keeps the service from staying
        // alive with no command.
        if (null == intent) {
            Log.i(logTag, "onStartCommand intent is null");
            closeNotification();
            AppMethodBeat.B(668);
            return Service.START_STICKY;
        }

        // Defaults to -1 when the extra is missing, which falls to the logging branch.
        int opt = intent.getIntExtra("operation", -1);
        switch (opt) {
            case 1:
                setNotificationShown(true);
                break;
            case 2:
                closeNotification();
                break;
            default:
                Log.i(logTag, "no match case");
        }

        AppMethodBeat.B(668);
        return Service.START_STICKY;
    }

    private static void setNotificationShown(boolean mNotificationShown) {
        notificationShown = mNotificationShown;
    }

    public void closeNotification() {
        AppMethodBeat.x(722);
        Log.i(logTag, "closeNotification");
        stopSelf();
        AppMethodBeat.B(722);
    }
}
