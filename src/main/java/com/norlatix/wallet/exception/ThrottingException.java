/*
 * Server error-code exception that passes code, message and extra object to its parent unchanged
 * and identifies itself as "TE".
 */
package com.norlatix.wallet.exception;

import com.norlatix.common.exception.ServerErrorCodeException;

public class ThrottingException extends ServerErrorCodeException {
    public ThrottingException(int errorCode, String msg, Object extra) {
        super(errorCode, msg, extra);
    }

    @Override
    public String getIdentifier() {
        return "TE";
    }
}
