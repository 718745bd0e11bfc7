/*
 * Handles AccountChangedException by filling in the account-changed description and then
 * re-dispatching the same payload as an AccountException, so that handler adds the error code and
 * passes it further up.
 */
package com.norlatix.common.exception;

import android.content.Context;
import android.os.Bundle;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.R;

public class AccountChangedExceptionHandler implements ExceptionDispatcher.ExceptionHandler {
    private Context context;

    public AccountChangedExceptionHandler(Context context) {
        this.context = context;
    }

    @Override
    public boolean handle(Throwable payload, Bundle extras, ExceptionDispatcher dispatcher) {
        AppMethodBeat.x(21558);
        // Filled only when absent, so a description set earlier wins, and AccountExceptionHandler
        // later keeps this one instead of the generic auth text.
        if (!extras.containsKey("errDesc")) {
            extras.putString("errDesc",
                    context.getString(R.string.norlatix_error_account_changed));
        }
        boolean dispatchAs = dispatcher.dispatchAs(payload, extras, AccountException.class);
        AppMethodBeat.B(21558);
        return dispatchAs;
    }

    @Override
    public Class<? extends PaymentException> registeredException() {
        return AccountChangedException.class;
    }
}
