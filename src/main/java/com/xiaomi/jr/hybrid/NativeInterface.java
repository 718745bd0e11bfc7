/*
 * Contract for a native side that exposes attributes by integer key and sends events; NativeEvent
 * gives each event an id registered on first use.
 */
package com.xiaomi.jr.hybrid;

import com.selrerio.apm.trace.core.AppMethodBeat;

public interface NativeInterface {

    public static class NativeEvent {
        private int id = -1;

        public int getId() {
            AppMethodBeat.x(57809);
            // Registers with NativeEventRegistry on first use and caches the returned id. A
            // negative result leaves the id unset, so the next call registers again.
            if (this.id < 0) {
                this.id = NativeEventRegistry.register(this);
            }
            int eventId = this.id;
            AppMethodBeat.B(57809);
            return eventId;
        }

        public void dispatch(Object... args) {
            AppMethodBeat.x(57803);
            // Only the event itself reaches the registry; the args passed in are not forwarded.
            NativeEventRegistry.dispatch(this);
            AppMethodBeat.B(57803);
        }
    }

    Object getAttribute(int key);

    void sendEvent(int what, Object data, NativeEvent nativeEvent);
}
