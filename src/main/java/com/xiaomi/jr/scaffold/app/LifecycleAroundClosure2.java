package com.xiaomi.jr.scaffold.app;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Replays the captured call. State must be {target, message, options, joinPoint} in that order; it
 * always returns null.
 */
public class LifecycleAroundClosure2 extends AroundClosure {
    public LifecycleAroundClosure2(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(3644);
        Object[] state = this.state;
        MiFiAppLifecycleImpl.w_aroundBody2((MiFiAppLifecycleImpl) state[0], (String) state[1], (String[]) state[2], (JoinPoint) state[3]);
        AppMethodBeat.B(3644);
        return null;
    }
}
