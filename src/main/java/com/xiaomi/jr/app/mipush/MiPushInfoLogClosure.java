/*
 * Around-advice closure for MiPushLogger.log(message); run casts state slots 0 to 3 as logger,
 * message, options and join point, the order MiPushLogger packs them in, then calls logInfoAround.
 */
package com.xiaomi.jr.app.mipush;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MiPushInfoLogClosure extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(7960);
        Object[] state = this.state;
        MiPushLogger.logInfoAround((MiPushLogger) state[0], (String) state[1], (String[]) state[2], (JoinPoint) state[3]);
        AppMethodBeat.B(7960);
        return null;
    }

    public MiPushInfoLogClosure(Object[] state) {
        super(state);
    }
}
