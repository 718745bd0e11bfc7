/*
 * Handles IllegalDeviceException by putting error code 10 and the invalid-device description into
 * extras, each only if absent, then re-dispatching the payload as a PaymentException.
 */
package com.norlatix.common.exception;

import android.content.Context;
import android.os.Bundle;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.R;

public class IllegalDeviceExceptionHandler implements ExceptionDispatcher.ExceptionHandler {
    private Context context;

    public IllegalDeviceExceptionHandler(Context context) {
        this.context = context;
    }

    @Override
    public boolean handle(Throwable payload, Bundle extras, ExceptionDispatcher dispatcher) {
        AppMethodBeat.x(21811);
        // Matches IllegalDeviceException.getErrorCode(); change both together.
        if (!extras.containsKey("errcode")) {
            extras.putInt("errcode", 10);
        }
        if (!extras.containsKey("errDesc")) {
            extras.putString("errDesc",
                    context.getString(R.string.norlatix_error_invalid_device));
        }
        // Returns whatever the PaymentException handler chain returns, false when none handles it.
        boolean dispatchAs = dispatcher.dispatchAs(payload, extras, PaymentException.class);
        AppMethodBeat.B(21811);
        return dispatchAs;
    }

    @Override
    public Class<? extends PaymentException> registeredException() {
        return IllegalDeviceException.class;
    }
}
