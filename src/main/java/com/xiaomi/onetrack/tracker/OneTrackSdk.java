/*
 * Singleton guard that starts asynchronous SDK initialisation once, using the application context.
 */
package com.xiaomi.onetrack.tracker;

import android.content.Context;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.onetrack.util.TaskExecutor;

public class OneTrackSdk {
    private static final String TAG = "OneTrackApp";
    private static OneTrackSdk instance;

    private OneTrackSdk(Context context) {
        AppMethodBeat.x(87884);
        // getApplicationContext passes the process-wide context rather than the caller's own.
        TaskExecutor.execute(new InitTask(this, context.getApplicationContext()));
        AppMethodBeat.B(87884);
    }

    public static void init(Context context) {
        AppMethodBeat.x(87880);
        // Unsynchronised check: later calls are ignored, even if they pass another context.
        if (instance == null) {
            instance = new OneTrackSdk(context);
        }
        AppMethodBeat.B(87880);
    }
}
