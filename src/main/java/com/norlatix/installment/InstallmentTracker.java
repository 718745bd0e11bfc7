/*
 * Builds installment analytics events and sends them through SensorsDataManager.
 * InstallmentEventBuilder starts each event with its name and clientType "01". Its setters add
 * processId, payCardType and bankType and return the builder for chaining. build hands back the
 * underlying EventBuilder itself, which trackEvent then sends as the event name plus params.
 */
package com.norlatix.installment;

import com.selrerio.apm.trace.core.AppMethodBeat;

import app.sensors.SensorsDataManager;
import app.stat.EventBuilder;

public class InstallmentTracker {
    public static class InstallmentEventBuilder {
        private EventBuilder event;

        public InstallmentEventBuilder(String eventName) {
            AppMethodBeat.x(37472);
            event = EventBuilder.create();
            event.setEventName(eventName);
            event.putString("clientType", "01");
            AppMethodBeat.B(37472);
        }

        public InstallmentEventBuilder setProcessId(String processId) {
            AppMethodBeat.x(37477);
            event.putString("processId", processId);
            AppMethodBeat.B(37477);
            return this;
        }

        public InstallmentEventBuilder setPayCardType(String payCardType) {
            AppMethodBeat.x(37480);
            event.putString("payCardType", payCardType);
            AppMethodBeat.B(37480);
            return this;
        }

        public InstallmentEventBuilder setBankType(String bankType) {
            AppMethodBeat.x(37481);
            event.putString("bankType", bankType);
            AppMethodBeat.B(37481);
            return this;
        }

        /**
         * The same object is returned, so setter calls made after build still change the returned
         * event.
         */
        public EventBuilder build() {
            return event;
        }
    }

    public static void trackEvent(EventBuilder event) {
        AppMethodBeat.x(37507);
        SensorsDataManager.getInstance().trackEvent(event.eventName, event.params);
        AppMethodBeat.B(37507);
    }
}
