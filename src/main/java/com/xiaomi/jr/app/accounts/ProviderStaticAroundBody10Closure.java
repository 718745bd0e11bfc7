/*
 * AroundClosure that performs a deferred debug log. state holds a
 * MiFiAccountProviderImpl.SystemAccountVisibilityAsyncTask in slot 0, then message, options and
 * join point. run casts each slot, so another packing order fails with ClassCastException, then
 * passes message and options to MifiLog.d and returns null.
 */
package com.xiaomi.jr.app.accounts;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.MifiLog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ProviderStaticAroundBody10Closure extends AroundClosure {
    public ProviderStaticAroundBody10Closure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(47);
        Object returnResult = null;
        Object[] state = this.state;
        MiFiAccountProviderImpl.SystemAccountVisibilityAsyncTask systemAccountVisibilityAsyncTask = (MiFiAccountProviderImpl.SystemAccountVisibilityAsyncTask) state[0];
        String message = (String) state[1];
        String[] options = (String[]) state[2];
        JoinPoint joinPoint = (JoinPoint) state[3];
        MifiLog.d(message, options);
        AppMethodBeat.B(47);
        return returnResult;
    }
}
