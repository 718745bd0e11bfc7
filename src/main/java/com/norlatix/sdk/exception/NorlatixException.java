/*
 * Checked exception that carries an integer error code and a Bundle of extra result data alongside
 * the usual message or cause.
 */
package com.norlatix.sdk.exception;

import android.os.Bundle;

import com.selrerio.apm.trace.core.AppMethodBeat;

public class NorlatixException extends Exception {
    private static final long serialVersionUID = 1;
    private int mErrorCode;
    private Bundle mErrorResult;

    public NorlatixException(int errorCode, String message) {
        this(errorCode, message, null);
    }

    /**
     * A null bundle is replaced with an empty one. The two-argument constructor passes null here
     * and the cause constructor also creates an empty Bundle, so getErrorResult never returns
     * null.
     */
    public NorlatixException(int errorCode, String message, Bundle bundle) {
        super(message);
        AppMethodBeat.x(89046);
        this.mErrorCode = errorCode;
        if (bundle == null) {
            this.mErrorResult = new Bundle();
        } else {
            this.mErrorResult = bundle;
        }
        AppMethodBeat.B(89046);
    }

    public NorlatixException(int errorCode, Throwable cause) {
        super(cause);
        AppMethodBeat.x(89051);
        this.mErrorCode = errorCode;
        this.mErrorResult = new Bundle();
        AppMethodBeat.B(89051);
    }

    public int getError() {
        return this.mErrorCode;
    }

    public Bundle getErrorResult() {
        return this.mErrorResult;
    }
}
