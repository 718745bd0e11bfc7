package com.xiaomi.jr.account;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.runtime.internal.AroundClosure;

public class ServiceTokenHelperIAspect extends AroundClosure {

    /**
     * Matching x/B markers share one id. State is target, string, string array, join point, for
     * callAroundBody0.
     */
    @Override public Object run(Object[] args) {
        AppMethodBeat.x(5617);
        Object[] state = this.state;
        XiaomiServiceTokenHelper.callAroundBody0((XiaomiServiceTokenHelper) state[0], (String) state[1], (String[]) state[2], (org.aspectj.lang.JoinPoint) state[3]);
        AppMethodBeat.B(5617);
        return null;
    }

    public ServiceTokenHelperIAspect(Object[] state) {
        super(state);
    }
}
