package com.norlatix.common.exception;

import java.net.URL;

/**
 * Thrown when connecting to a server is timeout
 *
 */
public class ConnectionTimeoutException extends ConnectionException {

    /**
     * Inherits the CN identifier and the certificate date translation of its cause.
     */
    public ConnectionTimeoutException(URL url, Throwable cause) {
        super(url, cause);
    }
}
