/*
 * Unchecked exception, which lets NorlatixResponse.parse carry a PaymentException out of a method
 * that declares no checked exceptions.
 */
package com.norlatix.common.http;

public class ApiException extends RuntimeException {

    public ApiException() {
    }

    public ApiException(String message) {
        super(message);
    }

    public ApiException(Throwable cause) {
        super(cause);
    }

    public ApiException(String message, Throwable cause) {
        super(message, cause);
    }
}
