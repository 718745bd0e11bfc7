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
    public Object run(Object[] objArr) {
        AppMethodBeat.x(8255);
        Object[] objArr2 = this.state;
        MifiLog.w((String) objArr2[1], (String[]) objArr2[2]);
        AppMethodBeat.B(8255);
        return null;
    }

    public MiPushReceiverWarnClosure(Object[] objArr) {
        super(objArr);
    }
}
