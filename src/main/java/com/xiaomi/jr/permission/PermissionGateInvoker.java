/*
 * Unpacks {message, options, joinPoint} from the closure state and passes them to
 * PermissionGate.logMessage when the around advice proceeds.
 */
package com.xiaomi.jr.permission;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around closure that runs the wrapped log call of {@link PermissionGate#logMessage}. */
public class PermissionGateInvoker extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(85994);
        Object[] state = this.state;
        PermissionGate.logMessage((String) state[0], (String[]) state[1], (JoinPoint) state[2]);
        AppMethodBeat.B(85994);
        // The result of the forwarded call is not handed back; run always returns null.
        return null;
    }

    public PermissionGateInvoker(Object[] state) {
        super(state);
    }
}
