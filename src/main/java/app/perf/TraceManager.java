/*
 * Sets up APM tracing for the application through one shared instance. init builds a Mapm
 * configuration from an IssueReporter listener, a trace plugin from createTraceConfig and
 * lifecycle settings from createLifecycleManager, then initializes Mapm and starts its plugins.
 * Reported issues flow from the listener into a PerfReporter, and the evil-method threshold is
 * read from cloud values through DynamicConfigProvider.
 */
package app.perf;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import app.listener.BaseIssueListener;
import app.plugin.Mapm;
import app.trace.TraceModule;
import app.traceconfig.TraceOptions;
import app.tracking.TagRecord;

import com.selrerio.apm.lifecycle.ApmLifecycleConfig;
import com.selrerio.apm.lifecycle.LifecycleThreadConfig;
import com.selrerio.apm.lifecycle.supervisor.SupervisorConfig;
import com.selrerio.apm.trace.core.AppMethodBeat;
import com.selrerio.mrs.plugin.IDynamicConfig;
import com.xiaomi.jr.common.utils.MifiLog;

import java.util.ArrayList;

import app.cloudconfig.CloudValues;

public class TraceManager {
    /**
     * Created eagerly in the static block, so getInstance never returns null.
     */
    private static final TraceManager instance;

    static {
        AppMethodBeat.x(2746);
        instance = new TraceManager();
        AppMethodBeat.B(2746);
    }

    /**
     * Every getter returns the caller's default except the int getter for the evil-method
     * threshold key, which reads evilMethodThreshold from cloud values.
     */
    private static class DynamicConfigProvider implements IDynamicConfig {
        @Override
        public boolean get(String key, boolean defaultValue) {
            return defaultValue;
        }

        @Override
        public int get(String key, int defaultValue) {
            AppMethodBeat.x(2679);
            if (TextUtils.equals(key, ExptEnum.clicfg_mapm_trace_evil_method_threshold.name())) {
                // For this key the caller's default is ignored: if the cloud value is absent the
                // fallback is 500, whatever default was passed in.
                int threshold = CloudValues.getInt("evilMethodThreshold", 500);
                AppMethodBeat.B(2679);
                return threshold;
            }
            AppMethodBeat.B(2679);
            return defaultValue;
        }

        @Override
        public float get(String key, float defaultValue) {
            return defaultValue;
        }

        @Override
        public long get(String key, long defaultValue) {
            return defaultValue;
        }

        @Override
        public String get(String key, String defaultValue) {
            return defaultValue;
        }
    }

    /**
     * Listener that keeps the base class's handling and then forwards each reported issue to its
     * own PerfReporter, created once per listener.
     */
    private static class IssueReporter extends BaseIssueListener {
        private final PerfReporter reporter;

        public IssueReporter(Context context) {
            super(context);
            AppMethodBeat.x(2702);
            this.reporter = new PerfReporter();
            AppMethodBeat.B(2702);
        }

        @Override
        public void onReportIssue(TagRecord tagRecord) {
            AppMethodBeat.x(2705);
            // Base handling runs first; the reporter then gets the same record, including a null
            // one, which handleIssue returns from without acting.
            super.onReportIssue(tagRecord);
            this.reporter.handleIssue(tagRecord);
            AppMethodBeat.B(2705);
        }
    }

    private TraceModule createTraceConfig() {
        AppMethodBeat.x(2734);
        // Evil-method and issue tracing are always enabled. Debug and verbose logging follow
        // MifiLog.enabled.
        TraceModule config = new TraceModule(new TraceOptions.Builder().dynamicConfig(new DynamicConfigProvider()).enableEvilMethodTrace(true).enableIssueTrace(true).debug(MifiLog.enabled).verboseLog(MifiLog.enabled).build());
        AppMethodBeat.B(2734);
        return config;
    }

    private ApmLifecycleConfig createLifecycleManager() {
        AppMethodBeat.x(2742);
        // The supervisor config gets an empty list and the remaining flags are passed as the
        // constant true.
        ApmLifecycleConfig manager = new ApmLifecycleConfig(new SupervisorConfig(true, true, new ArrayList()), true, true, new LifecycleThreadConfig(), true);
        AppMethodBeat.B(2742);
        return manager;
    }

    /**
     * Each call builds a fresh listener, trace plugin and lifecycle config and passes them to
     * Mapm.init again.
     */
    public void init(Application application) {
        AppMethodBeat.x(2725);
        Mapm.Builder builder = new Mapm.Builder(application);
        builder.setListener(new IssueReporter(application));
        builder.addPlugin(createTraceConfig());
        builder.setConfig(createLifecycleManager());
        Mapm.init(builder.build());
        Mapm.getInstance().startPlugins();
        AppMethodBeat.B(2725);
    }

    public static TraceManager getInstance() {
        return instance;
    }
}
