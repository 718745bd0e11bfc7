package com.xiaomi.jr.app.mipush;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Calls BottomPushMessageActivity.logVerbose. The state must hold activity, message, options and
 * join point in that order, or the casts fail.
 */
public class BottomPushMessageClosure extends AroundClosure {
    @Override
    public Object run(Object[] objArr) {
        AppMethodBeat.x(7832);
        Object[] objArr2 = this.state;
        BottomPushMessageActivity.logVerbose((BottomPushMessageActivity) objArr2[0], (String) objArr2[1], (String[]) objArr2[2], (JoinPoint) objArr2[3]);
        AppMethodBeat.B(7832);
        return null;
    }

    public BottomPushMessageClosure(Object[] objArr) {
        super(objArr);
    }
}
