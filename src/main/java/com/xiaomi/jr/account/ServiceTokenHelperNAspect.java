package com.xiaomi.jr.account;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.MifiLog;

import org.aspectj.runtime.internal.AroundClosure;

public class ServiceTokenHelperNAspect extends AroundClosure {

    @Override public Object run(Object[] args) {
        AppMethodBeat.x(5746);
        Object[] state = this.state;
        // Forwards to MifiLog.d. State entries are target, string, string array, join
        // point, in that order.
        MifiLog.d((String) state[1], (String[]) state[2]);
        AppMethodBeat.B(5746);
        return null;
    }

    public ServiceTokenHelperNAspect(Object[] state) {
        super(state);
    }
}
