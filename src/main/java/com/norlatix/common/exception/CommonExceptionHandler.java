/*
 * Final step for errors dispatched as PaymentException: it fills in a default code and description
 * only where the bundle lacks them, then passes the combined message and the exception to a
 * subclass's showError.
 */
package com.norlatix.common.exception;

import android.content.Context;
import android.os.Bundle;

import com.norlatix.common.R;

import junit.framework.Assert;

public abstract class CommonExceptionHandler implements ExceptionDispatcher.ExceptionHandler {
    protected Context context;

    public CommonExceptionHandler(Context context) {
        this.context = context;
    }

    @Override
    public boolean handle(Throwable e, Bundle args, ExceptionDispatcher dispatcher) {
        Assert.assertTrue(e instanceof PaymentException);

        // Values put in by an earlier handler, such as the 5 or 6 set before re-dispatching, win
        // over the default 1.
        if (!args.containsKey("errcode")) {
            args.putInt("errcode", 1);
        }

        if (!args.containsKey("errDesc")) {
            args.putString("errDesc", context.getString(R.string.norlatix_error_common));
        }

        // The exception's full identifier is appended in brackets, so a description "desc" with
        // identifier X is shown as "desc[X]".
        showError(args.getInt("errcode"), args.getString("errDesc") + "[" +
                ((PaymentException) e).getFullIdentifier() + "]", e);

        // Reports the error as handled whatever showError does.
        return true;
    }

    protected abstract void showError(int code, String message, Throwable e);

    @Override
    public Class<? extends PaymentException> registeredException() {
        return PaymentException.class;
    }
}
