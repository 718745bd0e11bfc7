package com.xiaomi.jr.permission;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around closure that runs the wrapped log call of {@link PermissionActivity#logDebugRequest}. */
public class PermissionActivityLogDebugRequestInvoker extends AroundClosure {
    /**
     * Reads state as {activity, message, options, join point} in that order; any other layout
     * fails the casts. Returns null because logDebugRequest is void.
     */
    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(83939);
        Object[] state = this.state;
        PermissionActivity.logDebugRequest((PermissionActivity) state[0], (String) state[1], (String[]) state[2], (JoinPoint) state[3]);
        AppMethodBeat.B(83939);
        return null;
    }

    public PermissionActivityLogDebugRequestInvoker(Object[] state) {
        super(state);
    }
}
