/*
 * Routes a ConnectionException: a cause that parseCause turned into
 * CertificateDateNotValidException is dispatched on its own, anything else is passed on as a
 * NetworkException.
 */
package com.norlatix.common.exception;

import android.os.Bundle;

import com.selrerio.apm.trace.core.AppMethodBeat;

public class ConnectionExceptionHandler implements ExceptionDispatcher.ExceptionHandler {
    @Override
    public boolean handle(Throwable payload, Bundle extras, ExceptionDispatcher dispatcher) {
        AppMethodBeat.x(21710);
        // The payload must be a ConnectionException; a junit assertion failure is thrown
        // otherwise.
        junit.framework.Assert.assertTrue(payload instanceof ConnectionException);
        Throwable cause = payload.getCause();

        boolean dispatchAs;
        if (cause != null && cause instanceof CertificateDateNotValidException) {
            // The cause, not the wrapper, is dispatched, so the certificate handler receives the
            // translated exception itself.
            dispatchAs = dispatcher.dispatchAs(cause, extras, CertificateDateNotValidException.class);
            AppMethodBeat.B(21710);
            return dispatchAs;
        }

        dispatchAs = dispatcher.dispatchAs(payload, extras, NetworkException.class);
        AppMethodBeat.B(21710);
        return dispatchAs;
    }

    @Override
    public Class<? extends PaymentException> registeredException() {
        return ConnectionException.class;
    }
}
