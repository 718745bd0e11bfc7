/*
 * Handles AccountThrottingException by setting error code 4 and the throttling description in
 * extras where absent, then dispatching the payload as a PaymentException.
 */
package com.norlatix.common.exception;

import android.content.Context;
import android.os.Bundle;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.R;

public class AccountThrottingExceptionHandler implements ExceptionDispatcher.ExceptionHandler {
    private Context context;

    public AccountThrottingExceptionHandler(Context context) {
        this.context = context;
    }

    @Override
    public boolean handle(Throwable payload, Bundle extras,
                          ExceptionDispatcher dispatcher) {
        AppMethodBeat.x(21607);
        if (!extras.containsKey("errcode")) {
            extras.putInt("errcode", 4);
        }
        if (!extras.containsKey("errDesc")) {
            extras.putString("errDesc",
                    context.getString(R.string.norlatix_error_account_throtting));
        }
        // This skips AccountExceptionHandler, since dispatchAs walks up from PaymentException and
        // never down to AccountException, so any code or text must already be set here.
        boolean dispatchAs = dispatcher.dispatchAs(payload, extras, PaymentException.class);
        AppMethodBeat.B(21607);
        return dispatchAs;
    }

    @Override
    public Class<? extends PaymentException> registeredException() {
        return AccountThrottingException.class;
    }
}
