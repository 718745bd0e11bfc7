package app.eventbus;

import com.selrerio.apm.trace.core.AppMethodBeat;

import app.util.WalletLog;

import org.greenrobot.eventbus.EventBus;

public class EventBusUtils {
    public static void post(Object obj) {
        AppMethodBeat.i(30426);
        EventBus.getDefault().post(obj);
        AppMethodBeat.o(30426);
    }

    /**
     * obj must be non-null; its class name is logged whether or not registration took place.
     */
    public static void register(Object obj) {
        AppMethodBeat.i(30438);
        if (!EventBus.getDefault().isRegistered(obj)) {
            EventBus.getDefault().register(obj);
        }
        WalletLog.debugWithTag("EventBusUtils", "register obj:" + obj.getClass().getSimpleName());
        AppMethodBeat.o(30438);
    }

    /**
     * Logs even when nothing was unregistered.
     */
    public static void unregister(Object obj) {
        AppMethodBeat.i(30449);
        if (EventBus.getDefault().isRegistered(obj)) {
            EventBus.getDefault().unregister(obj);
        }
        WalletLog.debugWithTag("EventBusUtils", "unregister obj:" + obj.getClass().getSimpleName());
        AppMethodBeat.o(30449);
    }
}
