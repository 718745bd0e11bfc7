/*
 * Replays a static MifiLog.d call as an AspectJ around closure.
 */
package com.xiaomi.jr.account;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.MifiLog;

import org.aspectj.runtime.internal.AroundClosure;

public class ServiceTokenStaticXAspect extends AroundClosure {

    @Override public Object run(Object[] args) {
        AppMethodBeat.x(5679);
        Object[] state = this.state;
        // With no target, the string and string array sit at indexes 0 and 1, and the join point
        // comes third.
        MifiLog.d((String) state[0], (String[]) state[1]);
        AppMethodBeat.B(5679);
        return null;
    }

    public ServiceTokenStaticXAspect(Object[] state) {
        super(state);
    }
}
