/*
 * Stand-in for the APM (performance monitoring) SDK that app.perf.TraceManager and app.plugin.Mapm
 * start; the SDK is not served. 
 * Its process supervisor: it remembers the application it watches when enabled.
 */
package com.selrerio.apm.lifecycle.supervisor;

import android.app.Application;

public enum ProcessSupervisor {
    INSTANCE;

    private Application application;

    public void init(Application application, SupervisorConfig config) {
        if (config != null && config.enable) {
            this.application = application;
        }
    }
}
