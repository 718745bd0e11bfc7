/*
 * Handles ProcessExpiredException by notifying a listener given at construction instead of
 * re-dispatching; with a null listener it returns false, so the dispatcher goes on to handlers of
 * the superclasses.
 */
package com.norlatix.common.exception;

import android.os.Bundle;

import com.selrerio.apm.trace.core.AppMethodBeat;

public class ProcessExpiredExceptionHandler implements ExceptionDispatcher.ExceptionHandler {
    private OnProcessExpiredListener listener;

    public ProcessExpiredExceptionHandler(OnProcessExpiredListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean handle(Throwable payload, Bundle extras, ExceptionDispatcher dispatcher) {
        AppMethodBeat.x(21949);
        if (listener != null) {
            listener.onProcessExpired();
            AppMethodBeat.B(21949);
            return true;
        }
        AppMethodBeat.B(21949);
        return false;
    }

    @Override
    public Class<? extends Throwable> registeredException() {
        return ProcessExpiredException.class;
    }

    /**
     * Called once per handled ProcessExpiredException; it receives neither the exception nor the
     * extras.
     */
    public interface OnProcessExpiredListener {
        void onProcessExpired();
    }
}
