package com.xiaomi.jr.account;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.MifiLog;

import org.aspectj.runtime.internal.AroundClosure;

public class ServiceTokenHelperMAspect extends AroundClosure {

    @Override public Object run(Object[] args) {
        AppMethodBeat.x(5734);
        Object[] state = this.state;
        // Forwards to MifiLog.d. State entries are target, string, string array, join
        // point, in that order.
        MifiLog.d((String) state[1], (String[]) state[2]);
        AppMethodBeat.B(5734);
        return null;
    }

    public ServiceTokenHelperMAspect(Object[] state) {
        super(state);
    }
}
