package com.xiaomi.jr.app.mipush;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.MifiLog;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Calls MifiLog.d. The state must be receiver, message, options,
 * join point in that order, or the casts fail.
 */
public class MiPushReceiverDebugClosure extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(8233);
        Object[] state = this.state;
        MifiLog.d((String) state[1], (String[]) state[2]);
        AppMethodBeat.B(8233);
        return null;
    }

    public MiPushReceiverDebugClosure(Object[] state) {
        super(state);
    }
}
