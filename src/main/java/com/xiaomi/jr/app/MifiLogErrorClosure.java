/*
 * Around-closure whose run passes state[0] as message, state[1] as Throwable, state[2] as options
 * and state[3] as join point to RedirectResolver.logWarnAdvice, then returns null. Its array holds
 * four entries in that order.
 */
package com.xiaomi.jr.app;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MifiLogErrorClosure extends AroundClosure {
    @Override
    public Object run(Object[] objects) {
        AppMethodBeat.enter(3197);
        Object[] state = this.state;
        RedirectResolver.logWarnAdvice((String) state[0], (Throwable) state[1], (String[]) state[2], (JoinPoint) state[3]);
        AppMethodBeat.exit(3197);
        return null;
    }

    public MifiLogErrorClosure(Object[] objs) {
        super(objs);
    }
}
