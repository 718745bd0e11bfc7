/*
 * Stand-in for the APM (performance monitoring) SDK that app.perf.TraceManager and app.plugin.Mapm
 * start; the SDK is not served. 
 * The method trace plugin's options, set through its Builder.
 */
package app.traceconfig;

import com.selrerio.mrs.plugin.IDynamicConfig;

public class TraceOptions {
    IDynamicConfig dynamicConfig;
    boolean evilMethodTrace;
    boolean issueTrace;
    boolean debug;
    boolean verboseLog;

    public static class Builder {
        private final TraceOptions options = new TraceOptions();

        public Builder dynamicConfig(IDynamicConfig config) {
            options.dynamicConfig = config;
            return this;
        }

        public Builder enableEvilMethodTrace(boolean enable) {
            options.evilMethodTrace = enable;
            return this;
        }

        public Builder enableIssueTrace(boolean enable) {
            options.issueTrace = enable;
            return this;
        }

        public Builder debug(boolean debug) {
            options.debug = debug;
            return this;
        }

        public Builder verboseLog(boolean verbose) {
            options.verboseLog = verbose;
            return this;
        }

        public TraceOptions build() {
            return options;
        }
    }
}
