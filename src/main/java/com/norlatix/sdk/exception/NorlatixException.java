package com.norlatix.sdk.exception;

import android.os.Bundle;

import com.selrerio.apm.trace.core.AppMethodBeat;

/**
 * Carries a numeric error code and a result bundle. getErrorResult never returns null, because
 * every constructor stores an empty bundle when none is given.
 */
public class NorlatixException extends Exception {
    private static final long serialVersionUID = 1;
    private int mErrorCode;
    private Bundle mErrorResult;

    public NorlatixException(int i, String str) {
        this(i, str, null);
    }

    public NorlatixException(int i, String str, Bundle bundle) {
        super(str);
        AppMethodBeat.x(89046);
        this.mErrorCode = i;
        if (bundle == null) {
            this.mErrorResult = new Bundle();
        } else {
            // Stored by reference, so later changes made by the caller show through.
            this.mErrorResult = bundle;
        }
        AppMethodBeat.B(89046);
    }

    public NorlatixException(int i, Throwable th) {
        super(th);
        AppMethodBeat.x(89051);
        this.mErrorCode = i;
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
