/*
 * Holds a permission result status and the denied permissions; the static helpers take an optional
 * varargs argument and look only at its first element.
 */
package com.xiaomi.jr.permission;

import com.selrerio.apm.trace.core.AppMethodBeat;

public class GrantState {
    public static final int INVALID = 0;
    public static final int GRANTED = 1;
    public static final int DENIED = 2;

    public int status;
    public String[] deniedPermission;

    /**
     * 返回第一个GrantState，没有则返回新的GrantState
     */
    public static GrantState get(GrantState... grantStates) {
        AppMethodBeat.x(83898);
        // A fresh GrantState has status 0, which is INVALID.
        GrantState grantState = grantStates != null && grantStates.length > 0 ? grantStates[0] : new GrantState();
        AppMethodBeat.B(83898);
        return grantState;
    }

    public static boolean isDenied(GrantState... grantStates) {
        // Null or empty input is neither denied nor granted.
        return grantStates != null && grantStates.length > 0 && grantStates[0].status == DENIED;
    }

    public static boolean isGranted(GrantState... grantStates) {
        return grantStates != null && grantStates.length > 0 && grantStates[0].status == GRANTED;
    }
}
