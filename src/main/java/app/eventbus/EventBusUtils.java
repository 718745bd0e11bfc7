/*
 * Wraps the default EventBus so that posting, registering and unregistering go through one place,
 * and logs the subscriber's class name on register and unregister.
 */
package app.eventbus;

import com.selrerio.apm.trace.core.AppMethodBeat;

import app.util.WalletLog;

import org.greenrobot.eventbus.EventBus;

public class EventBusUtils {
    /**
     * Delivers to whichever subscribers the default bus holds at the moment of the call.
     */
    public static void post(Object event) {
        AppMethodBeat.i(30426);
        EventBus.getDefault().post(event);
        AppMethodBeat.o(30426);
    }

    /**
     * subscriber must be non-null; its class name is logged whether or not registration took place.
     */
    public static void register(Object subscriber) {
        AppMethodBeat.i(30438);
        // Checking first turns a repeated register call for the same object into a no-op.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
        WalletLog.debugWithTag("EventBusUtils", "register obj:" + subscriber.getClass().getSimpleName());
        AppMethodBeat.o(30438);
    }

    public static void unregister(Object subscriber) {
        AppMethodBeat.i(30449);
        // Skips objects that are not registered. The subscriber must be non-null, because its
        // class name is read for the log line below.
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
        WalletLog.debugWithTag("EventBusUtils", "unregister obj:" + subscriber.getClass().getSimpleName());
        AppMethodBeat.o(30449);
    }
}
