/*
 * A ServerErrorCodeException built from an error code and detail, passing null as the third
 * constructor argument.
 */
package com.norlatix.common.exception;

public class ProcessExpiredException extends ServerErrorCodeException {

    public ProcessExpiredException(int errCode, String detail) {
        super(errCode, detail, null);
    }
}
