package com.xiaomi.jr.account;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.MifiLog;

import org.aspectj.runtime.internal.AroundClosure;

public class ServiceTokenHelperGAspect extends AroundClosure {

    /**
     * Replays MifiLog.d from the captured state: target, string, string array, join point.
     * Casts fail if this order changes.
     */
    @Override public Object run(Object[] args) {
        AppMethodBeat.x(5658);
        Object[] state = this.state;
        MifiLog.d((String) state[1], (String[]) state[2]);
        AppMethodBeat.B(5658);
        return null;
    }

    public ServiceTokenHelperGAspect(Object[] state) {
        super(state);
    }
}
