/*
 * Handles AccountException and, through re-dispatch from AccountChangedExceptionHandler, its
 * subclass: it sets error code 4 and the generic auth description into extras where still absent,
 * then hands the payload on as a PaymentException.
 */
package com.norlatix.common.exception;

import android.content.Context;
import android.os.Bundle;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.R;

public class AccountExceptionHandler implements ExceptionDispatcher.ExceptionHandler {
    private Context context;

    public AccountExceptionHandler(Context context) {
        this.context = context;
    }

    @Override
    public boolean handle(Throwable payload, Bundle extras, ExceptionDispatcher dispatcher) {
        AppMethodBeat.x(21581);
        // The containsKey checks let values put by a more specific handler earlier in the chain
        // survive.
        if (!extras.containsKey("errcode")) {
            extras.putInt("errcode", 4);
        }
        if (!extras.containsKey("errDesc")) {
            extras.putString("errDesc", context.getString(R.string.norlatix_error_auth));
        }
        boolean dispatchAs = dispatcher.dispatchAs(payload, extras, PaymentException.class);
        AppMethodBeat.B(21581);
        return dispatchAs;
    }

    @Override
    public Class<? extends PaymentException> registeredException() {
        return AccountException.class;
    }
}
