package com.xiaomi.jr.hybrid;

import java.util.HashMap;
import java.util.Map;

/**
 * Feature names known to pages, mapped to the feature class names; one instance per feature.
 */
public class FeatureRegistry {
    private static final Map<String, String> sFeatureClasses = new HashMap<>();
    private static final Map<String, BaseFeature> sFeatures = new HashMap<>();

    public static synchronized void register(Map<String, String> features) {
        for (Map.Entry<String, String> entry : features.entrySet()) {
            sFeatureClasses.put(entry.getKey(), entry.getValue());
            sFeatures.remove(entry.getKey());
        }
    }

    /**
     * Lets each feature made so far drop what it keeps for the pages, when a page goes away.
     */
    public static synchronized void cleanup() {
        for (BaseFeature feature : sFeatures.values()) {
            feature.cleanup();
        }
    }

    /**
     * Returns the feature instance for the name, or null if no class is registered or it can't
     * be created.
     */
    public static synchronized BaseFeature lookup(String name) {
        BaseFeature feature = sFeatures.get(name);
        if (feature == null && sFeatureClasses.containsKey(name)) {
            try {
                feature = (BaseFeature) Class.forName(sFeatureClasses.get(name)).getDeclaredConstructor().newInstance();
                sFeatures.put(name, feature);
            } catch (ReflectiveOperationException | ClassCastException e) {
                return null;
            }
        }
        return feature;
    }
}
