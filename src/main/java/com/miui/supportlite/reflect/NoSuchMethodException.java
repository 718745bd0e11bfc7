package com.miui.supportlite.reflect;

/** The method to call by reflection could not be found; carries the lookup failure as its cause. */
public class NoSuchMethodException extends Exception {
    public NoSuchMethodException(Throwable cause) {
        super(cause);
    }
}
