/*
 * Carries a message, options and join point in its state and passes them to
 * PermissionUtil.logSettings when the around advice proceeds.
 */
package com.xiaomi.jr.permission;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around closure that runs the wrapped log call of {@link PermissionUtil#logSettings}. */
public class PermissionUtilLogSettingsInvoker extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(85125);
        Object[] state = this.state;
        // Slots 0, 1 and 2 are cast to String, String[] and JoinPoint, so the caller must pack the
        // state in that order.
        PermissionUtil.logSettings((String) state[0], (String[]) state[1], (JoinPoint) state[2]);
        AppMethodBeat.B(85125);
        return null;
    }

    public PermissionUtilLogSettingsInvoker(Object[] state) {
        super(state);
    }
}
