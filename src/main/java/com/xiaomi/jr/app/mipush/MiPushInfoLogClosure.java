package com.xiaomi.jr.app.mipush;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Calls MiPushLogger.logInfoAround. The state order is logger, message, options, join point, as
 * built in MiPushLogger.log(String).
 */
public class MiPushInfoLogClosure extends AroundClosure {
    @Override
    public Object run(Object[] objArr) {
        AppMethodBeat.x(7960);
        Object[] objArr2 = this.state;
        MiPushLogger.logInfoAround((MiPushLogger) objArr2[0], (String) objArr2[1], (String[]) objArr2[2], (JoinPoint) objArr2[3]);
        AppMethodBeat.B(7960);
        return null;
    }

    public MiPushInfoLogClosure(Object[] objArr) {
        super(objArr);
    }
}
