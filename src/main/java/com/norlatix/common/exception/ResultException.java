/*
 * Payment error for result failures, reporting error code 6, the server summary string and
 * identifier "RT"; apart from the identifier it reports the same values as ServerException and
 * ServiceTokenExpiredException.
 */
package com.norlatix.common.exception;

import com.norlatix.common.R;

public class ResultException extends PaymentException {

    public ResultException() {
        super();
    }

    public ResultException(Throwable cause) {
        super(cause);
    }

    public ResultException(String message) {
        super(message);
    }

    public ResultException(String message, Throwable cause) {
        super(message, cause);
    }

    @Override
    public int getErrorCode() {
        return 6;
    }

    @Override
    public int getErrorSummaryRes() {
        return R.string.norlatix_error_server;
    }

    @Override
    public String getIdentifier() {
        return "RT";
    }
}
