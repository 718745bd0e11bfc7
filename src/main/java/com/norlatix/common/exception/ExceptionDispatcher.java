package com.norlatix.common.exception;

import android.os.Bundle;

import com.selrerio.apm.trace.core.AppMethodBeat;

import java.util.HashMap;
import java.util.Map;

/**
 * Dispatcher for all registered exceptions
 *
 */
public class ExceptionDispatcher {
    /**
     * Keyed by exact exception class, one handler per class. A later registration for the same
     * class replaces the earlier one.
     */
    private Map<Class<? extends Throwable>, ExceptionHandler> handlers;

    public ExceptionDispatcher() {
        AppMethodBeat.x(21745);
        handlers = new HashMap<>();
        AppMethodBeat.B(21745);
    }

    public boolean dispatch(Throwable payload) {
        AppMethodBeat.x(21755);
        boolean dispatchAs = dispatchAs(payload, new Bundle(), payload.getClass());
        AppMethodBeat.B(21755);
        return dispatchAs;
    }

    /**
     * Tries handlers from clazz up through its superclasses and stops at the first that returns
     * true. Example: an AccountChangedException dispatched as AccountException skips any
     * AccountChangedException handler and starts at AccountException.
     */
    public boolean dispatchAs(Throwable payload, Bundle extras, Class<? extends Throwable> clazz) {
        AppMethodBeat.x(21774);
        // check if this payload can be handled as a given clazz
        if (!clazz.isAssignableFrom(payload.getClass())) {
            AppMethodBeat.B(21774);
            return false;
        }
        Class<? extends Throwable> exceptionClass = clazz;
        do {
            ExceptionHandler handler = handlers.get(exceptionClass);
            // A handler returning false lets the walk continue to the superclass's handler.
            if (handler != null && handler.handle(payload, extras, this)) {
                AppMethodBeat.B(21774);
                return true;
            }
            exceptionClass = (Class<? extends Throwable>) exceptionClass.getSuperclass();
        } while (exceptionClass != null && Throwable.class.isAssignableFrom(exceptionClass));
        AppMethodBeat.B(21774);
        return false;
    }

    public ExceptionDispatcher registerHandler(ExceptionHandler handler) {
        AppMethodBeat.x(21752);
        // junit Assert throws AssertionFailedError if the handler or its class is null.
        junit.framework.Assert.assertNotNull(handler);
        junit.framework.Assert.assertNotNull(handler.registeredException());
        handlers.put(handler.registeredException(), handler);
        AppMethodBeat.B(21752);
        return this;
    }

    /**
     * Handlers here fill missing extras and then re-dispatch the payload as a superclass.
     * Re-dispatching as the handler's own class would call the same handler again.
     */
    public static interface ExceptionHandler {
        /**
         * Handle dispatched exceptions
         *
         * @param payload    cause
         * @param extras     a bundle to hold extra data
         * @param dispatcher the dispatcher itself. The handler can dispatch another exception
         *                   by invoking {@link ExceptionDispatcher#dispatch(Throwable)} or
         *                   {@link ExceptionDispatcher#dispatchAs(Throwable, Bundle, Class)}
         * @return whether the dispatched exception is handled
         */
        boolean handle(Throwable payload, Bundle extras,
                       ExceptionDispatcher dispatcher);

        Class<? extends Throwable> registeredException();
    }
}
