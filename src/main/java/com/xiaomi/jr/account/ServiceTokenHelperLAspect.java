package com.xiaomi.jr.account;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.MifiLog;

import org.aspectj.runtime.internal.AroundClosure;

public class ServiceTokenHelperLAspect extends AroundClosure {

    /**
     * Forwards to MifiLog.d. State entries are target, string, string array, join point,
     * in that order.
     */
    @Override public Object run(Object[] args) {
        AppMethodBeat.x(5718);
        Object[] state = this.state;
        MifiLog.d((String) state[1], (String[]) state[2]);
        AppMethodBeat.B(5718);
        return null;
    }

    public ServiceTokenHelperLAspect(Object[] state) {
        super(state);
    }
}
