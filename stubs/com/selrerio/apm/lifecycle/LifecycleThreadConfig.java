/*
 * Stand-in for the APM (performance monitoring) SDK that app.perf.TraceManager and app.plugin.Mapm
 * start; the SDK is not served. 
 * Its lifecycle thread settings (the defaults).
 */
package com.selrerio.apm.lifecycle;

public class LifecycleThreadConfig {
}
