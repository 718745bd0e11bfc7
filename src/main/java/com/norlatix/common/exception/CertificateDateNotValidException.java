package com.norlatix.common.exception;

/**
 * A connection failed because the server certificate is expired or not yet valid, most often
 * because the device clock is wrong.
 */
public class CertificateDateNotValidException extends NetworkException {
    private final Type mType;

    public CertificateDateNotValidException(Type type, Throwable cause) {
        super(cause);
        mType = type;
    }

    @Override
    public String getIdentifier() {
        return mType == Type.EXPIRED ? "CE" : "CY";
    }

    public enum Type {
        NOT_YET_VALID,
        EXPIRED
    }
}
