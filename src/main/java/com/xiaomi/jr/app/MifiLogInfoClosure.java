/*
 * Around-closure whose run passes state[0] as message, state[1] as options and state[2] as join
 * point to RedirectResolver.logDebugAdviceAlt, then returns null. The array must keep that order.
 */
package com.xiaomi.jr.app;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MifiLogInfoClosure extends AroundClosure {
    @Override
    public Object run(Object[] objects) {
        AppMethodBeat.enter(3181);
        Object[] state = this.state;
        RedirectResolver.logDebugAdviceAlt((String) state[0], (String[]) state[1], (JoinPoint) state[2]);
        AppMethodBeat.exit(3181);
        return null;
    }

    public MifiLogInfoClosure(Object[] objs) {
        super(objs);
    }
}
