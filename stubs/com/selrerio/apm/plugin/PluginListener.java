/*
 * Stand-in for the APM (performance monitoring) SDK that app.perf.TraceManager and app.plugin.Mapm
 * start; the SDK is not served. 
 * The listener that its plugins report issues to.
 */
package com.selrerio.apm.plugin;

import app.tracking.TagRecord;

public interface PluginListener {
    void onReportIssue(TagRecord issue);
}
