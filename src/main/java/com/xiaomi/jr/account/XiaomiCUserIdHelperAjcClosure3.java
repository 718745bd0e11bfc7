package com.xiaomi.jr.account;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-closure for a second static XiaomiCUserIdHelper logging call.
 */
public class XiaomiCUserIdHelperAjcClosure3 extends AroundClosure {
    /**
     * State order: message, options, join point. The casts depend on it.
     */
    @Override public Object run(Object[] args) {
        AppMethodBeat.x(5289);
        Object[] state = this.state;
        XiaomiCUserIdHelper.log_aroundBody2((String) state[0], (String[]) state[1], (JoinPoint) state[2]);
        AppMethodBeat.B(5289);
        return null;
    }

    public XiaomiCUserIdHelperAjcClosure3(Object[] args) {
        super(args);
    }
}
