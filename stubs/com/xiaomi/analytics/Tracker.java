// Stand-in for the ad-analytics SDK's tracker (see Analytics): each tracked action is kept in
// memory, in order, with the configuration key it was sent under.
package com.xiaomi.analytics;

import java.util.ArrayList;
import java.util.List;

public class Tracker {
    private final String endpoint;
    private final List<AdAction> tracked = new ArrayList<>();

    Tracker(String endpoint) {
        this.endpoint = endpoint;
    }

    public synchronized void track(String configKey, AdAction action) {
        action.addParam("_config", configKey);
        tracked.add(action);
    }
}
