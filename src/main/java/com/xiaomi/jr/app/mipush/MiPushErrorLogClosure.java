package com.xiaomi.jr.app.mipush;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Calls MiPushLogger.logErrorAround. The state order is logger, message, throwable, options, join
 * point, matching the array built in MiPushLogger.log(String, Throwable).
 */
public class MiPushErrorLogClosure extends AroundClosure {
    @Override
    public Object run(Object[] objArr) {
        AppMethodBeat.x(7942);
        Object[] objArr2 = this.state;
        MiPushLogger.logErrorAround((MiPushLogger) objArr2[0], (String) objArr2[1], (Throwable) objArr2[2], (String[]) objArr2[3], (JoinPoint) objArr2[4]);
        AppMethodBeat.B(7942);
        return null;
    }

    public MiPushErrorLogClosure(Object[] objArr) {
        super(objArr);
    }
}
