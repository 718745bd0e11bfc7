package com.xiaomi.jr.app.mipush;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Calls MiPushManager.logSubscribe. The state is message, options, join point, as built in
 * MiPushManager.subscribe. Always returns null.
 */
public class SubscribeLogClosure extends AroundClosure {
    @Override
    public Object run(Object[] objArr) {
        AppMethodBeat.x(8027);
        Object[] objArr2 = this.state;
        MiPushManager.logSubscribe((String) objArr2[0], (String[]) objArr2[1], (JoinPoint) objArr2[2]);
        AppMethodBeat.B(8027);
        return null;
    }

    public SubscribeLogClosure(Object[] objArr) {
        super(objArr);
    }
}
