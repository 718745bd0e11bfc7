package com.xiaomi.jr.account;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.runtime.internal.AroundClosure;

public class AccountManagerHAspect extends AroundClosure {

    @Override public Object run(Object[] args) {
        AppMethodBeat.x(4610);
        Object[] state = this.state;
        // Instance body. State is target, string, string array, join point, cast for
        // callAroundBody6.
        XiaomiAccountManager.callAroundBody6((XiaomiAccountManager) state[0], (String) state[1], (String[]) state[2], (org.aspectj.lang.JoinPoint) state[3]);
        AppMethodBeat.B(4610);
        return null;
    }

    public AccountManagerHAspect(Object[] state) {
        super(state);
    }
}
