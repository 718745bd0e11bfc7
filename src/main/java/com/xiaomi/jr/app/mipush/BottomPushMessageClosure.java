package com.xiaomi.jr.app.mipush;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.MifiLog;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Calls MifiLog.v. The state must hold activity, message, options and
 * join point in that order, or the casts fail.
 */
public class BottomPushMessageClosure extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(7832);
        Object[] state = this.state;
        MifiLog.v((String) state[1], (String[]) state[2]);
        AppMethodBeat.B(7832);
        return null;
    }

    public BottomPushMessageClosure(Object[] state) {
        super(state);
    }
}
