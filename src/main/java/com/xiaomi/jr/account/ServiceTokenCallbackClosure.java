/*
 * An AspectJ around-closure that ServiceTokenCallback hands to MifiLogAspect. When the advice
 * proceeds, run unpacks the four state slots in the order that class stores them and calls
 * logFetchError_aroundBody0.
 */
package com.xiaomi.jr.account;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ServiceTokenCallbackClosure extends AroundClosure {
    @Override public Object run(Object[] args) {
        AppMethodBeat.x(5560);
        Object[] state = this.state;
        ServiceTokenCallback.logFetchError_aroundBody0((ServiceTokenCallback) state[0], (String) state[1], (String[]) state[2], (JoinPoint) state[3]);
        AppMethodBeat.B(5560);
        return null;
    }

    public ServiceTokenCallbackClosure(Object[] args) {
        super(args);
    }
}
