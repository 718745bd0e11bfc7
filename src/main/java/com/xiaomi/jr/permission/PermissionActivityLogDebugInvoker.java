/*
 * Lets an around advice proceed to MifiLog.d using the arguments captured in the state array when
 * the closure was built.
 */
package com.xiaomi.jr.permission;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.MifiLog;

import org.aspectj.runtime.internal.AroundClosure;

/** Around closure that runs the wrapped log call of {@link MifiLog#d}. */
public class PermissionActivityLogDebugInvoker extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(83911);
        Object[] state = this.state;
        // Only slots 1 and 2 are read, as message and options; slot 0 is skipped, and any other
        // layout fails these casts.
        MifiLog.d((String) state[1], (String[]) state[2]);
        AppMethodBeat.B(83911);
        return null;
    }

    public PermissionActivityLogDebugInvoker(Object[] state) {
        super(state);
    }
}
