/*
 * Treats ServiceTokenExpiredException like any server failure: code 6 and the server error text go
 * into the bundle unless already present, then the exception is re-dispatched under
 * PaymentException.
 */
package com.norlatix.common.exception;

import android.content.Context;
import android.os.Bundle;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.R;

public class ServiceTokenExpiredExceptionHandler implements ExceptionDispatcher.ExceptionHandler {
    private Context context;

    public ServiceTokenExpiredExceptionHandler(Context context) {
        this.context = context;
    }

    @Override
    public boolean handle(Throwable e, Bundle args, ExceptionDispatcher dispatcher) {
        AppMethodBeat.x(22187);
        if (!args.containsKey("errcode")) {
            args.putInt("errcode", 6);
        }

        if (!args.containsKey("errDesc")) {
            args.putString("errDesc", context.getString(R.string.norlatix_error_server));
        }

        // This handler returns whatever the PaymentException handler returns, so a caller sees the
        // same result it would get for any server error.
        boolean dispatchAs = dispatcher.dispatchAs(e, args, PaymentException.class);
        AppMethodBeat.B(22187);
        return dispatchAs;
    }

    @Override
    public Class<? extends PaymentException> registeredException() {
        return ServiceTokenExpiredException.class;
    }
}
