/*
 * Around-closure whose run passes state[0] as message, state[1] as options and state[2] as join
 * point to RedirectResolver.logDebugAdvice, then returns null. The constructor's array must keep
 * that order.
 */
package com.xiaomi.jr.app;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MifiLogDebugClosure extends AroundClosure {
    @Override
    public Object run(Object[] objects) {
        AppMethodBeat.enter(3155);
        Object[] state = this.state;
        RedirectResolver.logDebugAdvice((String) state[0], (String[]) state[1], (JoinPoint) state[2]);
        AppMethodBeat.exit(3155);
        return null;
    }

    public MifiLogDebugClosure(Object[] objs) {
        super(objs);
    }
}
