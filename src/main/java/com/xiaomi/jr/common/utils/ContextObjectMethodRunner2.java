package com.xiaomi.jr.common.utils;

import android.content.Context;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// AspectJ around-closure that runs the original advised call.
public class ContextObjectMethodRunner2 extends AroundClosure {
    /**
     * Reads this.state: index 0 is the Context, index 1 the join point. The
     * resolveWifiOr3GConnected result goes through Conversions.booleanObject.
     */
    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(15599);
        Object[] state = this.state;
        Object result = Conversions.booleanObject(NetworkUtils.resolveWifiOr3GConnected(
                (Context) state[0],
                (JoinPoint) state[1])
        );
        AppMethodBeat.B(15599);
        return result;
    }

    public ContextObjectMethodRunner2(Object[] state) {
        super(state);
    }
}
