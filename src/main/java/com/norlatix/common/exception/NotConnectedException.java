/*
 * Network exception with identifier "NC"; each shorter constructor passes null for the missing
 * message or cause into the two-argument one.
 */
package com.norlatix.common.exception;

/**
 * Thrown when the device is not connected
 *
 */
public class NotConnectedException extends NetworkException {
    public NotConnectedException() {
        this(null, null);
    }

    public NotConnectedException(Throwable cause) {
        this(null, cause);
    }

    public NotConnectedException(String message) {
        this(message, null);
    }

    public NotConnectedException(String message, Throwable cause) {
        super(message, cause);
    }

    @Override
    public String getIdentifier() {
        return "NC";
    }
}
