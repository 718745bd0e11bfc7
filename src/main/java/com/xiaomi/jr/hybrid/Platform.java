package com.xiaomi.jr.hybrid;

import java.util.Collections;

/**
 * Where the app registers the feature classes that pages may call.
 */
public class Platform {
    public static void registerServiceClz(String name, Class<? extends BaseFeature> clazz) {
        FeatureRegistry.register(Collections.singletonMap(name, clazz.getName()));
    }
}
