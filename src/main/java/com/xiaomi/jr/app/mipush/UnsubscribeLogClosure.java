/*
 * Around-advice closure for the "unsubscribe xiaomi id is null" log; run casts state slots 0 to 2
 * as message, options and join point and passes them to MiPushManager.logUnsubscribe.
 */
package com.xiaomi.jr.app.mipush;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UnsubscribeLogClosure extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(8037);
        Object[] state = this.state;
        MiPushManager.logUnsubscribe((String) state[0], (String[]) state[1], (JoinPoint) state[2]);
        AppMethodBeat.B(8037);
        return null;
    }

    public UnsubscribeLogClosure(Object[] state) {
        super(state);
    }
}
