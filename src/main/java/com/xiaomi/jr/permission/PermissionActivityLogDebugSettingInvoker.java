package com.xiaomi.jr.permission;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around closure that runs the wrapped log call of {@link PermissionActivity#logDebugSetting}. */
public class PermissionActivityLogDebugSettingInvoker extends AroundClosure {
    /**
     * Reads state as {activity, message, options, join point} in that order; any other layout
     * fails the casts. Returns null because logDebugSetting is void.
     */
    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(83923);
        Object[] state = this.state;
        PermissionActivity.logDebugSetting((PermissionActivity) state[0], (String) state[1], (String[]) state[2], (JoinPoint) state[3]);
        AppMethodBeat.B(83923);
        return null;
    }

    public PermissionActivityLogDebugSettingInvoker(Object[] state) {
        super(state);
    }
}
