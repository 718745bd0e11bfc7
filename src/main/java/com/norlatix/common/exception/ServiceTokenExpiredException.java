/*
 * Payment error with only the implicit no-argument constructor, reporting error code 6, the server
 * summary string and identifier "ST".
 */
package com.norlatix.common.exception;

import com.norlatix.common.R;

/**
 * Thrown when service token is expired.
 *
 */
public class ServiceTokenExpiredException extends PaymentException {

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
        return "ST";
    }
}
