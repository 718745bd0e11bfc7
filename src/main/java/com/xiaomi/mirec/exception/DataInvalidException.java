/*
 * Unchecked exception for invalid data, with an optional message.
 */
package com.xiaomi.mirec.exception;

public class DataInvalidException extends RuntimeException {
    public DataInvalidException() {
    }

    public DataInvalidException(String message) {
        super(message);
    }
}
