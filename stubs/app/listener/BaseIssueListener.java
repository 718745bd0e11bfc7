/*
 * Stand-in for the APM (performance monitoring) SDK that app.perf.TraceManager and app.plugin.Mapm
 * start; the SDK is not served. 
 * The issue listener that the app's own listener extends.
 */
package app.listener;

import android.content.Context;

import plugins.DefaultPluginListener;

public class BaseIssueListener extends DefaultPluginListener {
    public BaseIssueListener(Context context) {
        super(context);
    }
}
