package com.xiaomi.jr.account;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.runtime.internal.AroundClosure;

public class ServiceTokenStaticXAspect extends AroundClosure {

    /**
     * Static body, so there is no target. State holds the string, the string array, then the join
     * point.
     */
    @Override public Object run(Object[] args) {
        AppMethodBeat.x(5679);
        Object[] state = this.state;
        XiaomiServiceTokenHelper.callAroundBody4((String) state[0], (String[]) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        AppMethodBeat.B(5679);
        return null;
    }

    public ServiceTokenStaticXAspect(Object[] state) {
        super(state);
    }
}
