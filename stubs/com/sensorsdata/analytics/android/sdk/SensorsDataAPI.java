/*
 * Stand-in for the Sensors Analytics SDK's entry point (the SDK is not served). It sends nothing:
 * each tracked event, with the super, dynamic and preset properties merged in as the SDK does, is
 * kept in memory, where getTrackedEvents() reads it.
 */
package com.sensorsdata.analytics.android.sdk;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class SensorsDataAPI {
    private static final int MAX_EVENTS = 1000;
    private static final SensorsDataAPI INSTANCE = new SensorsDataAPI();

    private SAConfigOptions options = new SAConfigOptions(null);
    private final List<JSONObject> events = new ArrayList<>();
    private final JSONObject superProperties = new JSONObject();
    private final Map<View, JSONObject> viewProperties = new WeakHashMap<>();
    private final Set<Class<?>> ignoredViewTypes = new HashSet<>();
    private final Map<String, Long> timers = new HashMap<>();
    private final Set<String> installations = new HashSet<>();
    private SensorsDataDynamicSuperProperties dynamicSuperProperties;
    private String loginId;
    private boolean fragmentViewScreenEnabled;

    public static SensorsDataAPI startWithConfigOptions(Context context, SAConfigOptions options) {
        INSTANCE.options = options;
        return INSTANCE;
    }

    public static SensorsDataAPI sharedInstance() {
        return INSTANCE;
    }

    /**
     * Ignores its argument in this stub; in the SDK it turns the upload of tracked events to the
     * server on or off.
     */
    public void enableNetworkRequest(boolean enable) {
    }

    public void trackFragmentAppViewScreen() {
        fragmentViewScreenEnabled = true;
    }

    public boolean isTrackFragmentAppViewScreenEnabled() {
        return fragmentViewScreenEnabled;
    }

    public void setFlushInterval(int flushInterval) {
        options.flushInterval = flushInterval;
    }

    public synchronized void registerSuperProperties(JSONObject properties) {
        merge(superProperties, properties);
    }

    public void registerDynamicSuperProperties(SensorsDataDynamicSuperProperties properties) {
        dynamicSuperProperties = properties;
    }

    public synchronized void setViewProperties(View view, JSONObject properties) {
        if (view != null && properties != null) {
            viewProperties.put(view, properties);
        }
    }

    synchronized JSONObject getViewProperties(View view) {
        return viewProperties.get(view);
    }

    public synchronized void ignoreViewType(Class viewType) {
        if (viewType != null) {
            ignoredViewTypes.add(viewType);
        }
    }

    synchronized boolean isViewIgnored(View view) {
        for (Class<?> type : ignoredViewTypes) {
            if (type.isInstance(view)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only stores the id in this stub, whereas the SDK's login also records a $SignUp event that
     * ties the anonymous id to this login id.
     */
    public void login(String loginId) {
        this.loginId = loginId;
    }

    public synchronized void trackInstallation(String eventName) {
        // The SDK reports an installation once per install.
        if (installations.add(eventName)) {
            track(eventName, null);
        }
    }

    /**
     * Gives only $lib and $os in this stub; the SDK's preset properties also carry device and app
     * details such as $model and $app_version.
     */
    public JSONObject getPresetProperties() {
        JSONObject preset = new JSONObject();
        try {
            preset.put("$lib", "Android").put("$os", "Android");
        } catch (JSONException ignored) {
        }
        return preset;
    }

    /**
     * Does nothing in this stub; in the SDK it adds its JavaScript bridge to the WebView, so
     * events tracked in the page go through the app.
     */
    public void showUpWebView(WebView webView, boolean isSupportJellyBean, boolean enableVerify) {
    }

    public synchronized void trackTimerStart(String eventName) {
        timers.put(eventName, SystemClock.elapsedRealtime());
    }

    public synchronized void trackTimerEnd(String eventName, JSONObject properties) {
        Long start = timers.remove(eventName);
        JSONObject merged = new JSONObject();
        merge(merged, properties);
        if (start != null) {
            try {
                merged.put("event_duration", (SystemClock.elapsedRealtime() - start) / 1000.0);
            } catch (JSONException ignored) {
            }
        }
        track(eventName, merged);
    }

    public void trackViewScreen(String url, JSONObject properties) {
        JSONObject merged = new JSONObject();
        merge(merged, properties);
        if (url != null) {
            try {
                merged.put("$url", url);
            } catch (JSONException ignored) {
            }
        }
        track("$AppViewScreen", merged);
    }

    public synchronized void track(String eventName, JSONObject properties) {
        JSONObject all = new JSONObject();
        merge(all, getPresetProperties());
        merge(all, superProperties);
        if (dynamicSuperProperties != null) {
            merge(all, dynamicSuperProperties.getDynamicSuperProperties());
        }
        merge(all, properties);
        JSONObject event = new JSONObject();
        try {
            event.put("event", eventName).put("time", System.currentTimeMillis()).put("properties", all);
            if (loginId != null) {
                event.put("login_id", loginId);
            }
        } catch (JSONException ignored) {
        }
        if (events.size() >= MAX_EVENTS) {
            events.remove(0);
        }
        events.add(event);
    }

    /** The events tracked so far, oldest first (in place of the SDK's upload queue). */
    public synchronized List<JSONObject> getTrackedEvents() {
        return new ArrayList<>(events);
    }

    private static void merge(JSONObject target, JSONObject source) {
        if (source == null) {
            return;
        }
        Iterator<String> keys = source.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                target.put(key, source.opt(key));
            } catch (JSONException ignored) {
            }
        }
    }
}
