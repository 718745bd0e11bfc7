/*
 * Stand-in for the APM (performance monitoring) SDK that app.perf.TraceManager and app.plugin.Mapm
 * start; the SDK is not served. 
 * Its method trace plugin: configured by TraceOptions; it traces nothing here.
 */
package app.trace;

import app.traceconfig.TraceOptions;

import plugins.Plugin;

public class TraceModule extends Plugin {
    private final TraceOptions options;

    public TraceModule(TraceOptions options) {
        this.options = options;
    }

    @Override
    public String getTag() {
        return "Trace";
    }

    public TraceOptions getOptions() {
        return options;
    }
}
