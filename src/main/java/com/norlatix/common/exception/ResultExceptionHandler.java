/*
 * Handles ResultException by putting code 6 and the server error text into the bundle where
 * absent, then re-dispatching the same exception under PaymentException, the class
 * CommonExceptionHandler registers for.
 */
package com.norlatix.common.exception;

import android.content.Context;
import android.os.Bundle;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.R;

public class ResultExceptionHandler implements ExceptionDispatcher.ExceptionHandler {
    private Context context;

    public ResultExceptionHandler(Context context) {
        this.context = context;
    }

    @Override
    public boolean handle(Throwable e, Bundle args, ExceptionDispatcher dispatcher) {
        AppMethodBeat.x(21983);
        if (!args.containsKey("errcode")) {
            args.putInt("errcode", 6);
        }

        if (!args.containsKey("errDesc")) {
            args.putString("errDesc", context.getString(R.string.norlatix_error_server));
        }

        // This handler returns whatever the PaymentException handler returns, and the bundle
        // entries set above travel with the exception.
        boolean dispatchAs = dispatcher.dispatchAs(e, args, PaymentException.class);
        AppMethodBeat.B(21983);
        return dispatchAs;
    }

    @Override
    public Class<? extends PaymentException> registeredException() {
        return ResultException.class;
    }
}
