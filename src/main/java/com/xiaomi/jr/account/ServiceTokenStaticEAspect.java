package com.xiaomi.jr.account;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.MifiLog;

import org.aspectj.runtime.internal.AroundClosure;

public class ServiceTokenStaticEAspect extends AroundClosure {

    /**
     * Static call with no target. State order is string, string array, join point, matching
     * MifiLog.d.
     */
    @Override public Object run(Object[] args) {
        AppMethodBeat.x(5693);
        Object[] state = this.state;
        MifiLog.d((String) state[0], (String[]) state[1]);
        AppMethodBeat.B(5693);
        return null;
    }

    public ServiceTokenStaticEAspect(Object[] state) {
        super(state);
    }
}
