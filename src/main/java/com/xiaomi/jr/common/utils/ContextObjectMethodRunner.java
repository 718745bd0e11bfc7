package com.xiaomi.jr.common.utils;

import android.content.Context;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// AspectJ around-closure that runs the original advised call.
public class ContextObjectMethodRunner extends AroundClosure {
    /**
     * Reads this.state: index 0 is the Context, index 1 the join point. The result goes through
     * Conversions.booleanObject before return.
     */
    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(15587);
        Object[] state = this.state;
        Object result = Conversions.booleanObject(NetworkUtils.resolveWifiConnected((Context) state[0], (JoinPoint) state[1]));
        AppMethodBeat.B(15587);
        return result;
    }

    public ContextObjectMethodRunner(Object[] state) {
        super(state);
    }
}
