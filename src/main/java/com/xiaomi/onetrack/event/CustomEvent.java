/*
 * Builds a custom event from an id, type, category and JSON payload text, stamped with the current
 * time and a level read from config for that id and category.
 */
package com.xiaomi.onetrack.event;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.onetrack.config.ConfigHelper;
import com.xiaomi.onetrack.tracker.BaseEvent;
import com.xiaomi.onetrack.util.Logger2;

import org.json.JSONObject;

public class CustomEvent extends BaseEvent {
    private static final String TAG = "CustomEvent";

    public CustomEvent(String eventId, String eventType, String category, String payload) {
        AppMethodBeat.x(91608);
        try {
            setEventId(eventId);
            setCategory(category);
            setEventType(eventType);
            setTimestamp(System.currentTimeMillis());
            // Setters run in order, so payload text that isn't valid JSON throws here, is only
            // logged, and setLevel is never called for the returned event.
            setProperties(new JSONObject(payload));
            setLevel(ConfigHelper.getInstance().getValue(eventId, category, "level", 1));
        } catch (Exception e) {
            Logger2.error(TAG, "CustomEvent error:" + e.toString());
        }
        AppMethodBeat.B(91608);
    }
}
