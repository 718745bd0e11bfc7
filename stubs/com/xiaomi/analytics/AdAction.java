// Stand-in for the ad-analytics SDK's ad event (see Analytics): its type, parameters and the
// monitor URLs that the ad server gave for it.
package com.xiaomi.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdAction {
    private final String eventType;
    private final Map<String, String> params = new HashMap<>();
    private final List<String> monitorUrls = new ArrayList<>();

    AdAction(String eventType) {
        this.eventType = eventType;
    }

    public AdAction addParam(String key, String value) {
        params.put(key, value);
        return this;
    }

    public AdAction addAdMonitor(List<String> urls) {
        if (urls != null) {
            monitorUrls.addAll(urls);
        }
        return this;
    }
}
