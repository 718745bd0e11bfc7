package com.xiaomi.jr.account;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.MifiLog;

import org.aspectj.runtime.internal.AroundClosure;

public class ServiceTokenHelperFAspect extends AroundClosure {

    /**
     * Forwards to MifiLog.d. State entries are target, string, string array, join point,
     * in that order.
     */
    @Override public Object run(Object[] args) {
        AppMethodBeat.x(5706);
        Object[] state = this.state;
        MifiLog.d((String) state[1], (String[]) state[2]);
        AppMethodBeat.B(5706);
        return null;
    }

    public ServiceTokenHelperFAspect(Object[] state) {
        super(state);
    }
}
