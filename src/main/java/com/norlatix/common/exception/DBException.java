/*
 * Database failure with error code 1, a database summary string and the identifier "DB";
 * getErrorDesc returns the exception message as its description.
 */
package com.norlatix.common.exception;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.R;

/**
 * Base class of exceptions thrown by database
 *
 */
public class DBException extends PaymentException {

    public DBException() {
        super();
    }

    /**
     * Returns getMessage() unchanged; no localized text is looked up here.
     */
    public String getErrorDesc() {
        AppMethodBeat.x(21731);
        String msg = getMessage();
        AppMethodBeat.B(21731);
        return msg;
    }

    public DBException(String detailMessage) {
        super(detailMessage);
    }

    public DBException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public DBException(Throwable throwable) {
        super(throwable);
    }

    @Override
    public int getErrorCode() {
        return 1;
    }

    @Override
    public int getErrorSummaryRes() {
        return R.string.norlatix_bill_error_db;
    }

    @Override
    public String getIdentifier() {
        return "DB";
    }
}
