package com.xiaomi.jr.account;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.runtime.internal.AroundClosure;

public class AccountManagerGAspect extends AroundClosure {

    @Override public Object run(Object[] args) {
        AppMethodBeat.x(4596);
        Object[] state = this.state;
        // Instance body. State is target, string, string array, join point, cast for
        // callAroundBody4.
        XiaomiAccountManager.callAroundBody4((XiaomiAccountManager) state[0], (String) state[1], (String[]) state[2], (org.aspectj.lang.JoinPoint) state[3]);
        AppMethodBeat.B(4596);
        return null;
    }

    public AccountManagerGAspect(Object[] state) {
        super(state);
    }
}
