package com.miui.supportlite.reflect;

/** A reflective call failed; carries the failure as its cause. */
public class ReflectionException extends RuntimeException {
    public ReflectionException(Throwable cause) {
        super(cause);
    }
}
