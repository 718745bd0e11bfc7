/*
 * Around-advice closure for the "can not show online message." log in
 * PushUtils.canShowOnlineMessage; run casts state slots 0 to 2 as message, options and join point
 * and passes them to PushUtils.logDebugAround.
 */
package com.xiaomi.jr.app.mipush;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CanShowMessageClosure extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(8535);
        Object[] state = this.state;
        PushUtils.logDebugAround((String) state[0], (String[]) state[1], (JoinPoint) state[2]);
        AppMethodBeat.B(8535);
        return null;
    }

    public CanShowMessageClosure(Object[] state) {
        super(state);
    }
}
