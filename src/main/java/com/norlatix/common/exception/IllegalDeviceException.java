/*
 * Payment error reporting error code 10, the invalid-device summary string and identifier "ID";
 * IllegalDeviceExceptionHandler copies the same code and string into dispatch extras.
 */
package com.norlatix.common.exception;

import com.norlatix.common.R;

public class IllegalDeviceException extends PaymentException {

    public IllegalDeviceException() {
        super();
    }

    public IllegalDeviceException(Throwable cause) {
        super(cause);
    }

    public IllegalDeviceException(String message) {
        super(message);
    }

    @Override
    public int getErrorCode() {
        return 10;
    }

    @Override
    public int getErrorSummaryRes() {
        return R.string.norlatix_error_invalid_device;
    }

    @Override
    public String getIdentifier() {
        return "ID";
    }
}
