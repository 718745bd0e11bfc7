/*
 * Stand-in for the APM (performance monitoring) SDK that app.perf.TraceManager and app.plugin.Mapm
 * start; the SDK is not served. 
 * The base of its plugins: each is initialized with the application and the listener that it
 * reports issues to, then started.
 */
package plugins;

import android.app.Application;

import com.selrerio.apm.plugin.PluginListener;

import app.tracking.TagRecord;

public abstract class Plugin {
    private Application application;
    private PluginListener listener;
    private boolean started;

    public void init(Application application, PluginListener listener) {
        this.application = application;
        this.listener = listener;
    }

    public void start() {
        started = true;
    }

    public boolean isPluginStarted() {
        return started;
    }

    public String getTag() {
        return getClass().getName();
    }

    /** Hands an issue to the listener, with this plugin's tag. */
    public void onDetectIssue(TagRecord issue) {
        if (listener != null) {
            issue.setTag(getTag());
            listener.onReportIssue(issue);
        }
    }
}
