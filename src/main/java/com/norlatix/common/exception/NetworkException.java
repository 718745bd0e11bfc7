/*
 * Base for network failures, reporting error code 5, the network summary string and identifier
 * "NT"; ConnectionException and NotConnectedException extend it, and
 * CertificateDateNotValidExceptionHandler re-dispatches as it.
 */
package com.norlatix.common.exception;

import com.norlatix.common.R;

public class NetworkException extends PaymentException {

    public NetworkException() {
        super();
    }

    public NetworkException(Throwable cause) {
        super(cause);
    }

    public NetworkException(String message) {
        super(message);
    }

    public NetworkException(String message, Throwable cause) {
        super(message, cause);
    }

    @Override
    public int getErrorCode() {
        return 5;
    }

    @Override
    public int getErrorSummaryRes() {
        return R.string.norlatix_error_network;
    }

    @Override
    public String getIdentifier() {
        return "NT";
    }
}
