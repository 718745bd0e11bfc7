package com.xiaomi.jr.web;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Replays the warning from EvaluateJsRunnable.run; state must hold runnable, message, options and
 * join point in that order.
 */
public class JsViewMissingLogClosure extends AroundClosure {
    public JsViewMissingLogClosure(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        AppMethodBeat.x(30474);
        Object[] objArr2 = this.state;
        WebHybridContext.EvaluateJsRunnable.logWarningForJs((WebHybridContext.EvaluateJsRunnable) objArr2[0], (String) objArr2[1], (String[]) objArr2[2], (JoinPoint) objArr2[3]);
        AppMethodBeat.B(30474);
        return null;
    }
}
