/*
 * Maps the names pages use to fully qualified class names in this package. The single shared
 * instance is filled once in its constructor and never changes afterwards, and an unknown name
 * gives null.
 */
package com.dorvoro.web.hybrid.feature;

import java.util.HashMap;
import java.util.Map;

/** The features of this SDK by the name pages call them with. */
public class FeatureManager {
    private static final FeatureManager sInstance = new FeatureManager();

    private static final String PACKAGE = "com.dorvoro.web.hybrid.feature.";

    private final Map<String, String> mFeatures = new HashMap<>();

    private FeatureManager() {
        mFeatures.put("Navigator", PACKAGE + "Navigator");
        mFeatures.put("UI", PACKAGE + "UI");
        mFeatures.put("WebView", PACKAGE + "WebView");
        mFeatures.put("Permission", PACKAGE + "Permission");
        mFeatures.put("ImmersionMenu", PACKAGE + "ImmersionMenu");
    }

    public static FeatureManager get() {
        return sInstance;
    }

    public String getFeatureName(String name) {
        return mFeatures.get(name);
    }
}
