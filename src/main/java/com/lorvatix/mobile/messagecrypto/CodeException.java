/*
 * Checked exception that carries a numeric error code next to the usual message and cause.
 * MessageCrypto throws it with ERROR_INVALID_PARAMETER when its own argument checks fail, and with
 * the returned code when a native call fails.
 */
package com.lorvatix.mobile.messagecrypto;

import com.selrerio.apm.trace.core.AppMethodBeat;

/**
 * 公共异常类
 */
public class CodeException extends Exception {

    // 错误码
    private final long code;

    // 无效参数
    public static final int ERROR_INVALID_PARAMETER = 0xB0010001;

    /**
     * Every constructor stores code, and getCode returns it unchanged.
     */
    public CodeException(long code) {
        AppMethodBeat.x(45596);
        this.code = code;
        AppMethodBeat.B(45596);
    }

    public CodeException(long code, String message) {
        super(message);
        AppMethodBeat.x(45600);
        this.code = code;
        AppMethodBeat.B(45600);
    }

    public CodeException(long code, String message, Throwable cause) {
        super(message, cause);
        AppMethodBeat.x(45608);
        this.code = code;
        AppMethodBeat.B(45608);
    }

    public CodeException(long code, Throwable cause) {
        super(cause);
        AppMethodBeat.x(45605);
        this.code = code;
        AppMethodBeat.B(45605);
    }

    public long getCode() {
        return code;
    }

}
