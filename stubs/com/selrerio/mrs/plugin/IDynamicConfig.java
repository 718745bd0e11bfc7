/*
 * Stand-in for the APM (performance monitoring) SDK that app.perf.TraceManager and app.plugin.Mapm
 * start; the SDK is not served. 
 * The dynamic (cloud) configuration that its plugins read their thresholds from.
 */
package com.selrerio.mrs.plugin;

public interface IDynamicConfig {
    enum ExptEnum {
        clicfg_mapm_trace_evil_method_threshold
    }

    boolean get(String key, boolean defaultValue);

    int get(String key, int defaultValue);

    float get(String key, float defaultValue);

    long get(String key, long defaultValue);

    String get(String key, String defaultValue);
}
