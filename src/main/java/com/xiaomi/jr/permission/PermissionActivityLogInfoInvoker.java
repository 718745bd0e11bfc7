package com.xiaomi.jr.permission;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around closure that runs the wrapped log call of {@link PermissionActivity#logInfo}. */
public class PermissionActivityLogInfoInvoker extends AroundClosure {
    /**
     * Reads state as {activity, message, options, join point} in that order; any other layout
     * fails the casts. Returns null because logInfo is void.
     */
    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(83956);
        Object[] state = this.state;
        PermissionActivity.logInfo((PermissionActivity) state[0], (String) state[1], (String[]) state[2], (JoinPoint) state[3]);
        AppMethodBeat.B(83956);
        return null;
    }

    public PermissionActivityLogInfoInvoker(Object[] state) {
        super(state);
    }
}
