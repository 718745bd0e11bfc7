/*
 * Exception-dispatcher handler bound to QueryFailedException. handle passes the exception's code,
 * description and the exception itself to the listener. It returns true when a listener exists and
 * false when the listener is null.
 */
package com.norlatix.wallet.exception;

import android.os.Bundle;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.exception.ExceptionDispatcher;

public class QueryFailedExceptionHandler implements ExceptionDispatcher.ExceptionHandler {

    private OnQueryFailedListener listener;

    public QueryFailedExceptionHandler(OnQueryFailedListener l) {
        listener = l;
    }

    @Override
    public boolean handle(Throwable t, Bundle bundle, ExceptionDispatcher dispatcher) {
        AppMethodBeat.i(89274);
        if (listener != null) {
            QueryFailedException qf = (QueryFailedException) t;
            // The code is always 1 from getErrorCode. Passing qf itself lets the listener read
            // getReturnUrl and getSolutionEntry.
            listener.onQueryFailed(qf.getErrorCode(), qf.getQueryFailedDesc(), qf);
            AppMethodBeat.o(89274);
            return true;
        }
        AppMethodBeat.o(89274);
        return false;
    }

    @Override
    public Class<? extends Throwable> registeredException() {
        return QueryFailedException.class;
    }

    public interface OnQueryFailedListener{
        void onQueryFailed(int code, String message, Throwable t);
    }
}
