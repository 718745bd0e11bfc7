package com.xiaomi.jr.account;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-closure for the first AccountResultActivity logging call.
 */
public class AccountResultActivityAjcClosure1 extends AroundClosure {
    /**
     * State order: activity, message, options, join point. The casts depend on it.
     */
    @Override public Object run(Object[] args) {
        AppMethodBeat.x(3796);
        Object[] state = this.state;
        AccountResultActivity.log_aroundBody0((AccountResultActivity) state[0], (String) state[1], (String[]) state[2], (JoinPoint) state[3]);
        AppMethodBeat.B(3796);
        return null;
    }

    public AccountResultActivityAjcClosure1(Object[] args) {
        super(args);
    }
}
