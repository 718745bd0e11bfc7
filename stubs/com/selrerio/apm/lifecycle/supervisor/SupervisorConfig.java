/*
 * Stand-in for the APM (performance monitoring) SDK that app.perf.TraceManager and app.plugin.Mapm
 * start; the SDK is not served. 
 * Its process supervisor settings.
 */
package com.selrerio.apm.lifecycle.supervisor;

import java.util.List;

public class SupervisorConfig {
    final boolean enable;

    public SupervisorConfig(boolean enable, boolean autoCreate, List<String> observers) {
        this.enable = enable;
    }
}
