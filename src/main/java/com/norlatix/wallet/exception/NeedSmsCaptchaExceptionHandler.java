/*
 * Exception-dispatcher handler bound to NeedSmsCaptchaException. handle reads the tail number from
 * the exception and passes it to the listener's onNeedSmsCaptcha. It returns true when a listener
 * exists and false when the listener is null.
 */
package com.norlatix.wallet.exception;

import android.os.Bundle;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.exception.ExceptionDispatcher;

public class NeedSmsCaptchaExceptionHandler implements ExceptionDispatcher.ExceptionHandler {

    private OnNeedSmsCaptchaListener listener;

    public NeedSmsCaptchaExceptionHandler(OnNeedSmsCaptchaListener l) {
        listener = l;
    }

    @Override
    public boolean handle(Throwable t, Bundle bundle, ExceptionDispatcher dispatcher) {
        AppMethodBeat.i(89179);
        if (listener != null) {
            // The cast assumes only the registered exception type is routed here; the tail number
            // may be null if the exception was built with null.
            String tailNum = ((NeedSmsCaptchaException) t).getTailNum();
            listener.onNeedSmsCaptcha(tailNum);
            AppMethodBeat.o(89179);
            return true;
        }
        AppMethodBeat.o(89179);
        return false;
    }

    @Override
    public Class<? extends Throwable> registeredException() {
        return NeedSmsCaptchaException.class;
    }

    public interface OnNeedSmsCaptchaListener {
        void onNeedSmsCaptcha(String tailNum);
    }

}
