package com.xiaomi.jr.account;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.runtime.internal.AroundClosure;

public class ServiceTokenStaticEAspect extends AroundClosure {

    /**
     * Static call with no target. State order is string, string array, join point, matching
     * callAroundBody6.
     */
    @Override public Object run(Object[] args) {
        AppMethodBeat.x(5693);
        Object[] state = this.state;
        XiaomiServiceTokenHelper.callAroundBody6((String) state[0], (String[]) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        AppMethodBeat.B(5693);
        return null;
    }

    public ServiceTokenStaticEAspect(Object[] state) {
        super(state);
    }
}
