/*
 * Around-advice closure for MiPushLogger.log(message, throwable); run casts state slots 0 to 4 as
 * logger, message, throwable, options and join point, the order MiPushLogger packs them in, then
 * calls logErrorAround.
 */
package com.xiaomi.jr.app.mipush;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MiPushErrorLogClosure extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(7942);
        Object[] state = this.state;
        MiPushLogger.logErrorAround((MiPushLogger) state[0], (String) state[1], (Throwable) state[2], (String[]) state[3], (JoinPoint) state[4]);
        AppMethodBeat.B(7942);
        return null;
    }

    public MiPushErrorLogClosure(Object[] state) {
        super(state);
    }
}
