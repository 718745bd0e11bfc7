/*
 * Unchecked exception carrying a Type that tells callers which kind of request failure occurred.
 */
package com.xiaomi.mirec.exception;

public class RequestException extends RuntimeException {
    private Type type;

    public RequestException(Type type, String msg) {
        super(msg);
        this.type = type;
    }

    public Type getType() {
        return type;
    }

    public enum Type {
        EMPTY,
        STATUS,
        FULL,
    }
}
