package app.trace;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import com.xiaomi.jr.common.utils.NetworkUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

/**
 * The device portrait ("por") that a verification request carries: what the app runs on
 * (environment) and the device itself, gathered into one JSON object.
 */
public class SessionTracker {
    private final Context context;
    private final JSONObject json = new JSONObject();

    public SessionTracker(Context context) {
        this.context = context.getApplicationContext();
    }

    public SessionTracker withEnvironment() {
        put("osVersion", Build.VERSION.RELEASE);
        put("sdkInt", Build.VERSION.SDK_INT);
        put("locale", Locale.getDefault().toString());
        put("package", context.getPackageName());
        put("networkType", NetworkUtils.getNetworkTypeName(context));
        return this;
    }

    public SessionTracker withDeviceInfo() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        put("brand", Build.BRAND);
        put("model", Build.MODEL);
        put("screen", metrics.widthPixels + "x" + metrics.heightPixels);
        return this;
    }

    public JSONObject toJson() {
        return json;
    }

    private void put(String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException ignored) {
            // keys are fixed and values are plain; nothing to report
        }
    }
}
