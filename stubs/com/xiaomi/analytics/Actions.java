// Stand-in for the ad-analytics SDK's action factory (see Analytics).
package com.xiaomi.analytics;

public class Actions {
    public static AdAction newAdAction(String eventType) {
        return new AdAction(eventType);
    }
}
