/*
 * Exception-dispatcher handler bound to NeedPayPassException. handle passes the exception's server
 * error description to the listener as its message. It returns true when a listener exists and
 * false when the listener is null.
 */
package com.norlatix.wallet.exception;

import android.os.Bundle;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.exception.ExceptionDispatcher;

public class NeedPayPassExceptionHandler implements ExceptionDispatcher.ExceptionHandler {

    private OnNeedPayPassListener listener;

    public NeedPayPassExceptionHandler(OnNeedPayPassListener l) {
        listener = l;
    }

    @Override
    public boolean handle(Throwable t, Bundle bundle, ExceptionDispatcher dispatcher) {
        AppMethodBeat.i(89156);
        if (listener != null) {
            // The cast relies on receiving only the type named by registeredException; any other
            // Throwable here would cause a ClassCastException.
            listener.onNeedPayPass(((NeedPayPassException) t).getServerErrorDesc());
            AppMethodBeat.o(89156);
            return true;
        }
        AppMethodBeat.o(89156);
        return false;
    }

    @Override
    public Class<? extends Throwable> registeredException() {
        return NeedPayPassException.class;
    }

    public interface OnNeedPayPassListener {
        void onNeedPayPass(String message);
    }
}
