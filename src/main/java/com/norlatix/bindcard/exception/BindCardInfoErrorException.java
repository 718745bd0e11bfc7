/*
 * Server error-code exception for bank-card info errors. It adds no behaviour and passes the code,
 * description and data straight to ServerErrorCodeException.
 */
package com.norlatix.bindcard.exception;

import com.norlatix.common.exception.ServerErrorCodeException;

public class BindCardInfoErrorException extends ServerErrorCodeException {
    public BindCardInfoErrorException(int errorCode, String errorDesc, Object data) {
        super(errorCode, errorDesc, data);
    }
}
