/*
 * Handles ServerException by putting code 6 and a description carrying the response code into the
 * bundle where absent, then re-dispatching the same exception under PaymentException for display.
 */
package com.norlatix.common.exception;

import android.content.Context;
import android.os.Bundle;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.R;

import junit.framework.Assert;

public class ServerExceptionHandler implements ExceptionDispatcher.ExceptionHandler {
    private Context context;

    public ServerExceptionHandler(Context context) {
        this.context = context;
    }

    @Override
    public boolean handle(Throwable e, Bundle args, ExceptionDispatcher dispatcher) {
        AppMethodBeat.x(22158);
        Assert.assertTrue(e instanceof ServerException);

        if (!args.containsKey("errcode")) {
            args.putInt("errcode", 6);
        }

        // The description is built even when the bundle already has one and is then dropped. The
        // code is appended straight after the server error text with no separator, so a 500
        // response ends in "500".
        String errDesc = context.getString(R.string.norlatix_error_server)
                + ((ServerException) e).getResponseCode();
        if (!args.containsKey("errDesc")) {
            args.putString("errDesc", errDesc);
        }

        boolean dispatchAs = dispatcher.dispatchAs(e, args, PaymentException.class);
        AppMethodBeat.B(22158);
        return dispatchAs;
    }

    @Override
    public Class<? extends PaymentException> registeredException() {
        return ServerException.class;
    }
}
