package com.xiaomi.jr.app.mipush;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Calls PushUtils.logDebugAround. The state is message, options, join point, as built in
 * PushUtils.canShowOnlineMessage. Always returns null.
 */
public class CanShowMessageClosure extends AroundClosure {
    @Override
    public Object run(Object[] objArr) {
        AppMethodBeat.x(8535);
        Object[] objArr2 = this.state;
        PushUtils.logDebugAround((String) objArr2[0], (String[]) objArr2[1], (JoinPoint) objArr2[2]);
        AppMethodBeat.B(8535);
        return null;
    }

    public CanShowMessageClosure(Object[] objArr) {
        super(objArr);
    }
}
