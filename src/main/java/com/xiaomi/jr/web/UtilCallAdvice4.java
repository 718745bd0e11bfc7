/*
 * Closure for AspectJ around advice whose run replays WebHybridContext.logWarning with the
 * context, message, options and join point stored at construction.
 */
package com.xiaomi.jr.web;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UtilCallAdvice4 extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(30460);
        Object[] state = this.state;
        WebHybridContext.logWarning((WebHybridContext) state[0], (String) state[1], (String[]) state[2], (JoinPoint) state[3]);
        AppMethodBeat.B(30460);
        return null;
    }

    /**
     * The array goes to AroundClosure, and run reads it back through the state field.
     */
    public UtilCallAdvice4(Object[] state) {
        super(state);
    }
}
