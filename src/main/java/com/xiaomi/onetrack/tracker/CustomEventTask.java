/*
 * Runnable that carries one custom event's four strings to a worker thread. When it runs, it
 * builds the event through EventFactory and hands it to the shared EventDispatcher.
 */
package com.xiaomi.onetrack.tracker;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.onetrack.core.EventDispatcher;
import com.xiaomi.onetrack.event.EventFactory;

class CustomEventTask implements Runnable {
    final String category;
    final String eventId;
    final String eventType;
    final String payload;

    CustomEventTask(String eventId, String eventType, String category, String payload) {
        this.eventId = eventId;
        this.eventType = eventType;
        this.category = category;
        this.payload = payload;
    }

    @Override
    public void run() {
        AppMethodBeat.x(79944);
        // The event is created at run time, so its timestamp reflects when the task executes, not
        // when it was queued.
        EventDispatcher.getInstance().dispatch(EventFactory.createCustomEvent(this.eventId, this.eventType, this.category, this.payload));
        AppMethodBeat.B(79944);
    }
}
