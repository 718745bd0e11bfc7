/*
 * Exception-dispatcher handler bound to NeedCvv2Exception. handle ignores the throwable and bundle
 * and simply calls the listener's onNeedCvv2. It returns true when a listener exists and false
 * when the listener is null, so a null listener leaves the exception unhandled by this handler.
 */
package com.norlatix.wallet.exception;

import android.os.Bundle;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.exception.ExceptionDispatcher;

public class NeedCvv2ExceptionHandler implements ExceptionDispatcher.ExceptionHandler {

    private OnNeedCvv2Listener listener;

    public NeedCvv2ExceptionHandler(OnNeedCvv2Listener l) {
        listener = l;
    }

    @Override
    public boolean handle(Throwable t, Bundle bundle, ExceptionDispatcher dispatcher) {
        AppMethodBeat.i(89103);
        if (listener != null) {
            listener.onNeedCvv2();
            AppMethodBeat.o(89103);
            return true;
        }
        AppMethodBeat.o(89103);
        return false;
    }

    @Override
    public Class<? extends Throwable> registeredException() {
        return NeedCvv2Exception.class;
    }

    public interface OnNeedCvv2Listener {
        void onNeedCvv2();
    }
}
