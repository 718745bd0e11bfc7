package com.xiaomi.jr.app;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class MiFinanceTClosure extends AroundClosure {

    public MiFinanceTClosure(Object[] args) {
        super(args);
    }

    /**
     * Expects state to hold activity, a boxed int unboxed by Conversions.intValue, and join point.
     * Declared to throw Throwable.
     */
    @Override
    public Object run(Object[] args) throws Throwable {
        AppMethodBeat.x(4441);
        Object[] _state = this.state;
        MiFinanceActivity.trimMemoryAdvice(
                (MiFinanceActivity)_state[0], Conversions.intValue(_state[1]), (JoinPoint)_state[2]);
        AppMethodBeat.B(4441);
        return null;
    }

}
