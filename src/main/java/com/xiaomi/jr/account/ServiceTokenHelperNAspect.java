package com.xiaomi.jr.account;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.runtime.internal.AroundClosure;

public class ServiceTokenHelperNAspect extends AroundClosure {

    @Override public Object run(Object[] args) {
        AppMethodBeat.x(5746);
        Object[] state = this.state;
        // Forwards to callAroundBody14. State entries are target, string, string array, join
        // point, cast in that order.
        XiaomiServiceTokenHelper.callAroundBody14((XiaomiServiceTokenHelper) state[0], (String) state[1], (String[]) state[2], (org.aspectj.lang.JoinPoint) state[3]);
        AppMethodBeat.B(5746);
        return null;
    }

    public ServiceTokenHelperNAspect(Object[] state) {
        super(state);
    }
}
