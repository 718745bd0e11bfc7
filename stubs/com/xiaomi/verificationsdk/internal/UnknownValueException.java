// Stand-in for the verification SDK's UnknownValueException: a device check that cannot tell.
package com.xiaomi.verificationsdk.internal;

public class UnknownValueException extends Exception {
    public UnknownValueException(String message) {
        super(message);
    }
}
