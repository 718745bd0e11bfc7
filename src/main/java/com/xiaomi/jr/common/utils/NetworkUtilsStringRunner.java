package com.xiaomi.jr.common.utils;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// AspectJ around-closure that runs the original advised call.
public class NetworkUtilsStringRunner extends AroundClosure {
    /**
     * Reads this.state, not the argument: index 0 goes through Conversions.booleanValue, and index 1 is the
     * join point.
     */
    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(15562);
        Object[] state = this.state;
        String result = NetworkUtils.resolveIPAddress(Conversions.booleanValue(state[0]), (JoinPoint) state[1]);
        AppMethodBeat.B(15562);
        return result;
    }

    public NetworkUtilsStringRunner(Object[] state) {
        super(state);
    }
}
