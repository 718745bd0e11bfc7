package com.xiaomi.jr.app.mipush;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.MifiLog;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Calls MifiLog.w. The state must be receiver, message, options, join
 * point in that order, or the casts fail.
 */
public class MiPushReceiverWarnClosure extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(8255);
        Object[] state = this.state;
        MifiLog.w((String) state[1], (String[]) state[2]);
        AppMethodBeat.B(8255);
        return null;
    }

    public MiPushReceiverWarnClosure(Object[] state) {
        super(state);
    }
}
