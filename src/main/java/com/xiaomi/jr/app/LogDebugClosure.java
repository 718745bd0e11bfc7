package com.xiaomi.jr.app;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.MifiLog;

import org.aspectj.runtime.internal.AroundClosure;

public class LogDebugClosure extends AroundClosure {

    public LogDebugClosure(Object[] args) {
        super(args);
    }

    /**
     * Expects state to hold message, options and join point, in that order, and forwards message
     * and options to MifiLog.e.
     */
    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(3780);
        Object[] state = this.state;
        MifiLog.e((String) state[0], (String[]) state[1]);
        AppMethodBeat.B(3780);
        return null;
    }

}
