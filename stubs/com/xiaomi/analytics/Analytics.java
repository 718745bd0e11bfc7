// Stand-in for the system ad-analytics SDK (the maker's ad service, not served): one instance per
// process, handing out a tracker per endpoint; it sends nothing.
package com.xiaomi.analytics;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class Analytics {
    private static Analytics instance;

    private final Map<String, Tracker> trackers = new HashMap<>();
    private boolean debugOn;

    private Analytics() {
    }

    public static synchronized Analytics getInstance(Context context) {
        if (instance == null) {
            instance = new Analytics();
        }
        return instance;
    }

    public void setDebugOn(boolean debugOn) {
        this.debugOn = debugOn;
    }

    public synchronized Tracker getTracker(String endpoint) {
        Tracker tracker = trackers.get(endpoint);
        if (tracker == null) {
            tracker = new Tracker(endpoint);
            trackers.put(endpoint, tracker);
        }
        return tracker;
    }
}
