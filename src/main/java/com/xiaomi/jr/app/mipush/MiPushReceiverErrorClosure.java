package com.xiaomi.jr.app.mipush;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.MifiLog;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Calls MifiLog.e. The state must be receiver, message, options,
 * join point in that order, or the casts fail.
 */
public class MiPushReceiverErrorClosure extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(8262);
        Object[] state = this.state;
        MifiLog.e((String) state[1], (String[]) state[2]);
        AppMethodBeat.B(8262);
        return null;
    }

    public MiPushReceiverErrorClosure(Object[] state) {
        super(state);
    }
}
