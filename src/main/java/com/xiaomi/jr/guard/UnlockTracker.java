/*
 * Sends unlock analytics to SensorsDataManager. One method reports a screen view of the guard page
 * under a fixed title, and the other an Unlock event with unlock_type and unlock_result as
 * properties.
 */
package com.xiaomi.jr.guard;

import app.sensors.SensorsDataManager;

import java.util.HashMap;
import java.util.Map;

public class UnlockTracker {

    public static final String EVENT_UNLOCK = "Unlock";

    public static final String VIEW_GUARD_ACTIVITY = "解锁页";


    public static void trackUnlockPageView(String page) {
        SensorsDataManager.getInstance().trackViewScreen(VIEW_GUARD_ACTIVITY, page);
    }

    public static void trackUnlockEvent(String type, String result) {
        // A fresh map per call; a null type or result is stored as given, since HashMap accepts
        // null values.
        Map<String, String> params = new HashMap<>();
        params.put("unlock_type", type);
        params.put("unlock_result", result);
        SensorsDataManager.getInstance().trackEvent(EVENT_UNLOCK, params);
    }
}
