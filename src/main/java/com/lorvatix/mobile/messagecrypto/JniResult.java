/*
 * Immutable pair of a native status code and a result, returned by each native method in
 * MessageCrypto, where zero means success.
 */
package com.lorvatix.mobile.messagecrypto;

import com.selrerio.apm.trace.core.AppMethodBeat;

/**
 * 作为从jni返回到java的值
 */
public class JniResult<T> {

    private final int errorCode;
    private final T result;

    public JniResult(int errorCode, T result) {
        AppMethodBeat.x(45618);
        this.errorCode = errorCode;
        this.result = result;
        AppMethodBeat.B(45618);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public T getResult() {
        return result;
    }

    /**
     * MessageCrypto reads getResult only after this returns true.
     */
    public boolean success() {
        return errorCode == 0;
    }
}
