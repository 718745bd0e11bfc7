/*
 * Runnable twin of CustomEventTask. When a worker runs it, it builds a StatEvent from the four
 * stored strings and dispatches it through the shared EventDispatcher.
 */
package com.xiaomi.onetrack.tracker;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.onetrack.core.EventDispatcher;
import com.xiaomi.onetrack.event.EventFactory;

class StatEventTask implements Runnable {
    final String category;
    final String eventId;
    final String eventType;
    final String payload;

    StatEventTask(String eventId, String eventType, String category, String payload) {
        this.eventId = eventId;
        this.eventType = eventType;
        this.category = category;
        this.payload = payload;
    }

    @Override
    public void run() {
        AppMethodBeat.x(89689);
        // Construction happens on the worker thread, so any cost or failure of building the event
        // stays off the caller.
        EventDispatcher.getInstance().dispatch(EventFactory.createStatEvent(this.eventId, this.eventType, this.category, this.payload));
        AppMethodBeat.B(89689);
    }
}
