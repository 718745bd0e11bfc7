package com.xiaomi.jr.app;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MiFinanceNClosure extends AroundClosure {

    public MiFinanceNClosure(Object[] args) {
        super(args);
    }

    /**
     * Same state layout as the other activity closures, but it forwards to logDebugAdviceAlt
     * instead.
     */
    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(4432);
        Object[] state = this.state;
        MiFinanceActivity.logDebugAdviceAlt(
                (MiFinanceActivity)state[0], (String)state[1], (String[])state[2], (JoinPoint)state[3]);
        AppMethodBeat.B(4432);
        return null;
    }

}
