/*
 * Static factory that turns the same four strings into either a custom event or a stat event, so
 * the tasks only deal with the BaseEvent type.
 */
package com.xiaomi.onetrack.event;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.onetrack.stat.event.StatEvent;
import com.xiaomi.onetrack.tracker.BaseEvent;

public class EventFactory {
    public static BaseEvent createCustomEvent(String eventId, String eventType, String category, String payload) {
        AppMethodBeat.x(90341);
        CustomEvent customEvent = new CustomEvent(eventId, eventType, category, payload);
        AppMethodBeat.B(90341);
        return customEvent;
    }

    /**
     * Argument order matches createCustomEvent: id, type, category, then payload.
     */
    public static BaseEvent createStatEvent(String eventId, String eventType, String category, String payload) {
        AppMethodBeat.x(90346);
        StatEvent statEvent = new StatEvent(eventId, eventType, category, payload);
        AppMethodBeat.B(90346);
        return statEvent;
    }
}
