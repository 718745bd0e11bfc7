/*
 * Exception handler registered for SmsCaptchaErrorException that passes the event to an optional
 * listener supplied at construction.
 */
package com.norlatix.wallet.exception;

import android.os.Bundle;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.exception.ExceptionDispatcher;

public class SmsCaptchaErrorExceptionHandler implements ExceptionDispatcher.ExceptionHandler  {

    private OnSmsErrorFailedListener listener;

    public SmsCaptchaErrorExceptionHandler(OnSmsErrorFailedListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean handle(Throwable exception, Bundle paramsToUpLevel, ExceptionDispatcher exceptionDispatcher) {
        AppMethodBeat.x(89332);
        if (listener != null) {
            listener.onSmsError();
            AppMethodBeat.B(89332);
            return true;
        } else {
            AppMethodBeat.B(89332);
            return false;
        }

    }

    @Override
    public Class<? extends Throwable> registeredException() {
        return SmsCaptchaErrorException.class;
    }

    public interface OnSmsErrorFailedListener {

        void onSmsError();
    }
}
