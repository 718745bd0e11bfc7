/*
 * Public entry points that queue event creation and dispatch on TaskExecutor. Callers return at
 * once, and payload parsing happens off the calling thread.
 */
package com.xiaomi.onetrack.tracker;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.onetrack.util.TaskExecutor;

public class EventTrack {
    private static final String TAG = "EventTrack";

    public static void trackCustomEvent(String eventId, String eventType, String category, String payload) {
        AppMethodBeat.x(87774);
        TaskExecutor.execute(new CustomEventTask(eventId, eventType, category, payload));
        AppMethodBeat.B(87774);
    }

    public static void trackEvent(String eventId, String eventType, String category, String payload) {
        AppMethodBeat.x(87777);
        // Same flow as trackCustomEvent, but it yields a StatEvent.
        TaskExecutor.execute(new StatEventTask(eventId, eventType, category, payload));
        AppMethodBeat.B(87777);
    }
}
