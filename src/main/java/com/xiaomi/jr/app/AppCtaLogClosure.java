/*
 * Around-closure whose run calls AppCTAManager.logInfoCall with state[0] as message, state[1] as
 * options and state[2] as join point, then returns null. The array must keep that order.
 */
package com.xiaomi.jr.app;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AppCtaLogClosure extends AroundClosure {
    @Override
    public Object run(Object[] objects) {
        AppMethodBeat.enter(2870);
        Object[] state = this.state;
        AppCTAManager.logInfoCall((String) state[0], (String[]) state[1], (JoinPoint) state[2]);
        AppMethodBeat.exit(2870);
        return null;
    }

    public AppCtaLogClosure(Object[] objs) {
        super(objs);
    }
}
