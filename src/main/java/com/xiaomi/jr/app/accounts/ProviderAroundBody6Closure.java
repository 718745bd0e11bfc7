/*
 * AroundClosure that performs a deferred info log. state holds four slots: a
 * MiFiAccountProviderImpl, then message, options and join point. run casts each slot, so another
 * packing order fails with ClassCastException, passes message and options to MifiLog.i, and
 * returns null.
 */
package com.xiaomi.jr.app.accounts;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.MifiLog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ProviderAroundBody6Closure extends AroundClosure {
    public ProviderAroundBody6Closure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(57);
        Object returnResult = null;
        Object[] state = this.state;
        MiFiAccountProviderImpl mifiAccountProviderImpl = (MiFiAccountProviderImpl) state[0];
        String message = (String) state[1];
        String[] options = (String[]) state[2];
        JoinPoint joinPoint = (JoinPoint) state[3];
        MifiLog.i(message, options);
        AppMethodBeat.B(57);
        return returnResult;
    }
}
