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
    public Object run(Object[] objArr) {
        AppMethodBeat.x(8233);
        Object[] objArr2 = this.state;
        MifiLog.d((String) objArr2[1], (String[]) objArr2[2]);
        AppMethodBeat.B(8233);
        return null;
    }

    public MiPushReceiverDebugClosure(Object[] objArr) {
        super(objArr);
    }
}
