/*
 * Lets an around advice proceed to Request.logAfterCall with the message, options and join point
 * captured when the closure was built.
 */
package com.xiaomi.jr.permission;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around closure that runs the wrapped log call of {@link Request#logAfterCall}. */
public class RequestLogAfterCallInvoker extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(86227);
        Object[] state = this.state;
        // The slot order String, String[], JoinPoint must match how the caller packed the state,
        // or these casts fail.
        Request.logAfterCall((String) state[0], (String[]) state[1], (JoinPoint) state[2]);
        AppMethodBeat.B(86227);
        return null;
    }

    public RequestLogAfterCallInvoker(Object[] state) {
        super(state);
    }
}
