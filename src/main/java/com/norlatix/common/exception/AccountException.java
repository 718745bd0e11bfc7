/*
 * Base for account and authentication failures, reporting error code 4, the generic auth summary
 * string and the identifier "AT"; the subclasses here override the summary, and
 * AccountChangedException also the identifier.
 */
package com.norlatix.common.exception;

import com.norlatix.common.R;

public class AccountException extends PaymentException {

    public AccountException() {
        super();
    }

    public AccountException(Throwable cause) {
        super(cause);
    }

    public AccountException(String message) {
        super(message);
    }

    @Override
    public int getErrorCode() {
        return 4;
    }

    @Override
    public int getErrorSummaryRes() {
        return R.string.norlatix_error_auth;
    }

    @Override
    public String getIdentifier() {
        return "AT";
    }
}
