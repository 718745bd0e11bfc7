/*
 * Handles NetworkException by putting code 5 and the network error text into the bundle where
 * absent, then re-dispatching the same exception under PaymentException, the class
 * CommonExceptionHandler registers for.
 */
package com.norlatix.common.exception;

import android.content.Context;
import android.os.Bundle;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.R;

public class NetworkExceptionHandler implements ExceptionDispatcher.ExceptionHandler {
    private Context context;

    public NetworkExceptionHandler(Context context) {
        this.context = context;
    }

    @Override
    public boolean handle(Throwable e, Bundle args, ExceptionDispatcher dispatcher) {
        AppMethodBeat.x(21843);
        if (!args.containsKey("errcode")) {
            args.putInt("errcode", 5);
        }

        if (!args.containsKey("errDesc")) {
            args.putString("errDesc", context.getString(R.string.norlatix_error_network));
        }

        // This handler returns whatever the PaymentException handler returns, and the bundle
        // entries set above travel with the exception.
        boolean dispatchAs = dispatcher.dispatchAs(e, args, PaymentException.class);
        AppMethodBeat.B(21843);
        return dispatchAs;
    }

    @Override
    public Class<? extends PaymentException> registeredException() {
        return NetworkException.class;
    }
}
