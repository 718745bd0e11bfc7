/*
 * Stand-in for the APM (performance monitoring) SDK that app.perf.TraceManager and app.plugin.Mapm
 * start; the SDK is not served. 
 * Its feature flags, taken from the lifecycle configuration at start.
 */
package com.selrerio.apm.lifecycle;

import android.app.Application;

public final class FeatureFlags {
    private static ApmLifecycleConfig config;

    private FeatureFlags() {
    }

    public static void init(Application application, ApmLifecycleConfig lifecycleConfig) {
        config = lifecycleConfig;
    }
}
