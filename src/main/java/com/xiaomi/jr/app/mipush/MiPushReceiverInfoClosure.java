package com.xiaomi.jr.app.mipush;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.MifiLog;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Calls MifiLog.i. The state must be receiver, message, options, join
 * point in that order, or the casts fail.
 */
public class MiPushReceiverInfoClosure extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(8243);
        Object[] state = this.state;
        MifiLog.i((String) state[1], (String[]) state[2]);
        AppMethodBeat.B(8243);
        return null;
    }

    public MiPushReceiverInfoClosure(Object[] state) {
        super(state);
    }
}
