/*
 * An AspectJ around-closure that unpacks interceptor, message, options and join point from state
 * indexes 0 to 3, calls StopInterceptor.logStopState, and returns null.
 */
package com.xiaomi.jr.guard;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LogStopClosure extends AroundClosure {

    public LogStopClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        StopInterceptor.logStopState((com.xiaomi.jr.guard.StopInterceptor) state[0], (java.lang.String) state[1], (java.lang.String[]) state[2], (JoinPoint) state[3]);
        return null;
    }
}
