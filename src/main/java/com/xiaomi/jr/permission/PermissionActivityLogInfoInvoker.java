package com.xiaomi.jr.permission;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.MifiLog;

import org.aspectj.runtime.internal.AroundClosure;

/** Around closure that runs the wrapped log call of {@link MifiLog#i}. */
public class PermissionActivityLogInfoInvoker extends AroundClosure {
    /**
     * Reads state as {activity, message, options, join point} in that order; any other layout
     * fails the casts. Returns null because MifiLog.i is void.
     */
    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(83956);
        Object[] state = this.state;
        MifiLog.i((String) state[1], (String[]) state[2]);
        AppMethodBeat.B(83956);
        return null;
    }

    public PermissionActivityLogInfoInvoker(Object[] state) {
        super(state);
    }
}
