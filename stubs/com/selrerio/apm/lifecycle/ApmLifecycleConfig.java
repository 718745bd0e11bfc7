/*
 * Stand-in for the APM (performance monitoring) SDK that app.perf.TraceManager and app.plugin.Mapm
 * start; the SDK is not served. 
 * Its lifecycle configuration: the process supervisor's settings.
 */
package com.selrerio.apm.lifecycle;

import com.selrerio.apm.lifecycle.supervisor.SupervisorConfig;

public class ApmLifecycleConfig {
    private final SupervisorConfig supervisorConfig;

    public ApmLifecycleConfig() {
        this(new SupervisorConfig(false, false, null), false, false, new LifecycleThreadConfig(), false);
    }

    public ApmLifecycleConfig(SupervisorConfig supervisorConfig, boolean enableFgServiceMonitor,
            boolean enableOverlayWindowMonitor, LifecycleThreadConfig threadConfig, boolean enableLifecycleLogger) {
        this.supervisorConfig = supervisorConfig;
    }

    public SupervisorConfig getSupervisorConfig() {
        return supervisorConfig;
    }
}
