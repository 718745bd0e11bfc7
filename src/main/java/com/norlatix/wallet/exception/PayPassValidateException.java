/*
 * Throttled exception carrying a PayPassValidateResult as its ThrottingException result. Each
 * getter casts getResult() back to that holder and reads one field.
 */
package com.norlatix.wallet.exception;

import com.selrerio.apm.trace.core.AppMethodBeat;

public class PayPassValidateException extends ThrottingException {
    /**
     * Plain holder of whether the password may be entered again plus an error title and
     * description, filled in by whoever builds the exception.
     */
    public static class PayPassValidateResult {
        public boolean canInputPass;
        public String errorTitle;
        public String errorDesc;
    }

    public boolean getCanInputPass() {
        AppMethodBeat.i(89201);
        // The cast assumes getResult() returns the PayPassValidateResult given to the constructor.
        boolean canInputPass= ((PayPassValidateResult) getResult()).canInputPass;
        AppMethodBeat.o(89201);
        return canInputPass;
    }

    public String getPassErrorTitle() {
        AppMethodBeat.i(89204);
        String errorTitle = ((PayPassValidateResult) getResult()).errorTitle;
        AppMethodBeat.o(89204);
        return errorTitle;
    }

    public String getPassErrorDesc() {
        AppMethodBeat.i(89206);
        String errorDesc = ((PayPassValidateResult) getResult()).errorDesc;
        AppMethodBeat.o(89206);
        return errorDesc;
    }

    public PayPassValidateException(int errorCode, String serverErrorDesc,
            PayPassValidateResult result) {
        super(errorCode, serverErrorDesc, result);
    }
}
