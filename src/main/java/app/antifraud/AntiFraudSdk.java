package app.antifraud;

import android.content.Context;

import com.xiaomi.jr.common.utils.DeviceIdUtils;

/**
 * The device id that the anti-fraud checks of the servers know this device by. The app's start
 * hands it the application; before that there is no id.
 */
public final class AntiFraudSdk {
    private static Context context;

    private AntiFraudSdk() {
    }

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static String getDeviceId() {
        return context == null ? null : DeviceIdUtils.getDeviceId(context);
    }
}
