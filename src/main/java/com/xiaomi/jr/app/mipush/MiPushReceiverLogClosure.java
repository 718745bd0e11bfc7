package com.xiaomi.jr.app.mipush;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.MifiLog;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Calls MifiLog.v. The state must be receiver, message, options,
 * join point in that order, or the casts fail.
 */
public class MiPushReceiverLogClosure extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(8223);
        Object[] state = this.state;
        MifiLog.v((String) state[1], (String[]) state[2]);
        AppMethodBeat.B(8223);
        return null;
    }

    public MiPushReceiverLogClosure(Object[] state) {
        super(state);
    }
}
