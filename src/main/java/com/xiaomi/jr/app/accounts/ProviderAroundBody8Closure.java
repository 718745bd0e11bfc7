/*
 * AroundClosure that performs a deferred info log. Unlike the closures that carry a provider or
 * task, its state holds three slots: message, options and join point. run casts each slot, passes
 * message and options to MifiLog.i, and returns null.
 */
package com.xiaomi.jr.app.accounts;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.MifiLog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ProviderAroundBody8Closure extends AroundClosure {
    public ProviderAroundBody8Closure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(83);
        Object returnResult = null;
        Object[] state = this.state;
        String message = (String) state[0];
        String[] options = (String[]) state[1];
        JoinPoint joinPoint = (JoinPoint) state[2];
        MifiLog.i(message, options);
        AppMethodBeat.B(83);
        return returnResult;
    }
}
