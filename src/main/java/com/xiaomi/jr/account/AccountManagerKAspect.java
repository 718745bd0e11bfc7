package com.xiaomi.jr.account;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.runtime.internal.AroundClosure;

public class AccountManagerKAspect extends AroundClosure {

    @Override public Object run(Object[] args) {
        AppMethodBeat.x(4589);
        Object[] state = this.state;
        // Static body. State is string, string array, join point, in callAroundBody2's parameter
        // order.
        XiaomiAccountManager.callAroundBody2((String) state[0], (String[]) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        AppMethodBeat.B(4589);
        return null;
    }

    public AccountManagerKAspect(Object[] state) {
        super(state);
    }
}
