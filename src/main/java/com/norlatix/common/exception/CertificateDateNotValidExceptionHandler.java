/*
 * Handles CertificateDateNotValidException, reached when ConnectionExceptionHandler re-dispatches
 * a translated cause: it adds the certificate-date description if absent and passes the payload on
 * as a NetworkException.
 */
package com.norlatix.common.exception;

import android.content.Context;
import android.os.Bundle;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.R;

public class CertificateDateNotValidExceptionHandler implements ExceptionDispatcher.ExceptionHandler {
    private Context context;

    public CertificateDateNotValidExceptionHandler(Context context) {
        this.context = context;
    }

    @Override
    public boolean handle(Throwable payload, Bundle extras, ExceptionDispatcher dispatcher) {
        AppMethodBeat.x(21675);
        if (!extras.containsKey("errDesc")) {
            extras.putString("errDesc",
                    context.getString(R.string.norlatix_error_cert_date));
        }
        // dispatchAs returns false at once unless the payload's class is assignable to
        // NetworkException.
        boolean dispatchAs = dispatcher.dispatchAs(payload, extras, NetworkException.class);
        AppMethodBeat.B(21675);
        return dispatchAs;
    }

    @Override
    public Class<? extends PaymentException> registeredException() {
        return CertificateDateNotValidException.class;
    }
}
