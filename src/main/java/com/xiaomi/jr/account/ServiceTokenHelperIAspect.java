package com.xiaomi.jr.account;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.MifiLog;

import org.aspectj.runtime.internal.AroundClosure;

public class ServiceTokenHelperIAspect extends AroundClosure {

    /**
     * Matching x/B markers share one id. State is target, string, string array, join point, for
     * MifiLog.d.
     */
    @Override public Object run(Object[] args) {
        AppMethodBeat.x(5617);
        Object[] state = this.state;
        MifiLog.d((String) state[1], (String[]) state[2]);
        AppMethodBeat.B(5617);
        return null;
    }

    public ServiceTokenHelperIAspect(Object[] state) {
        super(state);
    }
}
