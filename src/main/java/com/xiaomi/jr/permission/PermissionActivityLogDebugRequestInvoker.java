package com.xiaomi.jr.permission;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.MifiLog;

import org.aspectj.runtime.internal.AroundClosure;

/** Around closure that runs the wrapped log call of {@link MifiLog#d}. */
public class PermissionActivityLogDebugRequestInvoker extends AroundClosure {
    /**
     * Reads state as {activity, message, options, join point} in that order; any other layout
     * fails the casts. Returns null because MifiLog.d is void.
     */
    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(83939);
        Object[] state = this.state;
        MifiLog.d((String) state[1], (String[]) state[2]);
        AppMethodBeat.B(83939);
        return null;
    }

    public PermissionActivityLogDebugRequestInvoker(Object[] state) {
        super(state);
    }
}
