/*
 * Stand-in for the APM (performance monitoring) SDK that app.perf.TraceManager and app.plugin.Mapm
 * start; the SDK is not served. 
 * Its default issue listener: it logs each issue.
 */
package plugins;

import android.content.Context;
import android.util.Log;

import com.selrerio.apm.plugin.PluginListener;

import app.tracking.TagRecord;

public class DefaultPluginListener implements PluginListener {
    public DefaultPluginListener(Context context) {
    }

    @Override
    public void onReportIssue(TagRecord issue) {
        Log.i("Mapm.DefaultPluginListener", "report issue: " + issue);
    }
}
