/*
 * Exception-dispatcher handler bound to QueryTimeoutException. handle passes the code, the timeout
 * reason and the original throwable to the listener. It returns true when a listener exists and
 * false when the listener is null.
 */
package com.norlatix.wallet.exception;

import android.os.Bundle;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.exception.ExceptionDispatcher;

public class QueryTimeoutExceptionHandler implements ExceptionDispatcher.ExceptionHandler {
    private QueryTimeoutListener listener;

    public QueryTimeoutExceptionHandler(QueryTimeoutListener l) {
        listener = l;
    }

    @Override
    public boolean handle(Throwable t, Bundle bundle, ExceptionDispatcher dispatcher) {
        AppMethodBeat.i(89310);
        if (listener != null) {
            QueryTimeoutException qto = (QueryTimeoutException) t;
            // Code is always 2 here. Passing t lets the listener reach the return url and solution
            // entry through a cast.
            listener.onQueryTimeOut(qto.getErrorCode(), qto.getTimeOutReason(), t);
            AppMethodBeat.o(89310);
            return true;
        }
        AppMethodBeat.o(89310);
        return false;
    }

    @Override
    public Class<? extends Throwable> registeredException() {
        return QueryTimeoutException.class;
    }

    public interface QueryTimeoutListener {
        void onQueryTimeOut(int code, String message, Throwable t);
    }
}
