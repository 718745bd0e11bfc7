/*
 * Around closure that, when the advice proceeds, calls FeatureFlags.lookup with the string and
 * join point held in its state and returns the string it gets back.
 */
package com.xiaomi.jr.web.webkit;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class StringLookupClosure extends AroundClosure {
    public StringLookupClosure(Object[] objs) {
        super(objs);
    }

    @Override
    public java.lang.Object run(Object[] dispatchState) {
        AppMethodBeat.x(36528);
        Object[] previousState = this.state;
        // Reads state[0] as the key and state[1] as the join point; the dispatchState argument is
        // ignored.
        String h = FeatureFlags.lookup((String) previousState[0], (JoinPoint) previousState[1]);
        AppMethodBeat.B(36528);
        return h;
    }
}
