/*
 * An unchecked error that carries only a message, so callers need not declare it.
 */
package com.xiaomi.mirec.exception;

/**
 * 接口返回的 status 不是成功
 */
public class StatusErrorException extends RuntimeException {
    public StatusErrorException(String message) {
        super(message);
    }
}
