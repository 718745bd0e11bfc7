/*
 * Carries a message, options and join point in its state and forwards them to
 * Request.logBeforeCall when the aspect proceeds.
 */
package com.xiaomi.jr.permission;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around closure that runs the wrapped log call of {@link Request#logBeforeCall}. */
public class RequestLogBeforeCallInvoker extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(86216);
        Object[] state = this.state;
        // The casts assume slots 0, 1 and 2 hold String, String[] and JoinPoint; any other layout
        // throws ClassCastException.
        Request.logBeforeCall((String) state[0], (String[]) state[1], (JoinPoint) state[2]);
        AppMethodBeat.B(86216);
        return null;
    }

    public RequestLogBeforeCallInvoker(Object[] state) {
        super(state);
    }
}
