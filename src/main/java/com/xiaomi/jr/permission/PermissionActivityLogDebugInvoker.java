package com.xiaomi.jr.permission;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around closure that runs the wrapped log call of {@link PermissionActivity#logDebug}. */
public class PermissionActivityLogDebugInvoker extends AroundClosure {
    /**
     * Reads state as {activity, message, options, join point} in that order; any other layout
     * fails the casts. Returns null because the call is void.
     */
    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(83911);
        Object[] state = this.state;
        PermissionActivity.logDebug((PermissionActivity) state[0], (String) state[1], (String[]) state[2], (JoinPoint) state[3]);
        AppMethodBeat.B(83911);
        return null;
    }

    public PermissionActivityLogDebugInvoker(Object[] state) {
        super(state);
    }
}
