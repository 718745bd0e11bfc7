/*
 * Stand-in for the OneTrack analytics SDK (the maker's SDK, not served). It sends nothing: each
 * event, with the common properties merged in under its own, is kept in memory, where
 * getTrackedEvents() reads it.
 */
package com.xiaomi.onetrack;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OneTrack {
    public enum Mode {
        APP, SDK
    }

    public enum UserIdType {
        XIAOMI
    }

    /** One recorded event: its name and all its properties. */
    public static class TrackedEvent {
        public final String name;
        public final Map<String, Object> properties;

        TrackedEvent(String name, Map<String, Object> properties) {
            this.name = name;
            this.properties = properties;
        }
    }

    private static final int MAX_EVENTS = 1000;

    private final Configuration configuration;
    private final Map<String, Object> commonProperty = new HashMap<>();
    private final List<TrackedEvent> events = new ArrayList<>();
    private String userId;

    private OneTrack(Configuration configuration) {
        this.configuration = configuration;
    }

    public static OneTrack createInstance(Context context, Configuration configuration) {
        return new OneTrack(configuration);
    }

    public static void setAccessNetworkEnable(Context context, boolean enable) {
    }

    public void setCustomPrivacyPolicyAccepted(boolean accepted) {
    }

    public synchronized void setCommonProperty(Map<String, Object> property) {
        if (property != null) {
            commonProperty.putAll(property);
        }
    }

    public synchronized void login(String userId, UserIdType type, Map<String, Object> properties) {
        this.userId = userId;
    }

    public void track(String eventName, Map<String, Object> properties) {
        record(eventName, properties);
    }

    public void adTrack(String eventName, Map<String, Object> properties, List<String> monitorUrls) {
        record(eventName, properties);
    }

    public void trackServiceQualityEvent(ServiceQualityEvent event) {
        record("onetrack_service_quality", event.properties);
    }

    private synchronized void record(String eventName, Map<String, Object> properties) {
        Map<String, Object> all = new HashMap<>(commonProperty);
        if (properties != null) {
            all.putAll(properties);
        }
        all.put("app_id", configuration.appId);
        if (userId != null) {
            all.put("user_id", userId);
        }
        if (events.size() >= MAX_EVENTS) {
            events.remove(0);
        }
        events.add(new TrackedEvent(eventName, all));
    }

    /** The events tracked so far, oldest first (in place of the SDK's upload queue). */
    public synchronized List<TrackedEvent> getTrackedEvents() {
        return new ArrayList<>(events);
    }
}
