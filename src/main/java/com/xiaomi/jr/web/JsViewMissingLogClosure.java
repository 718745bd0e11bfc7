/*
 * AspectJ around-closure that unpacks its state array in the order runnable, message, options,
 * join point, and passes them to EvaluateJsRunnable.logWarningForJs. It returns null because that
 * call has no result.
 */
package com.xiaomi.jr.web;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class JsViewMissingLogClosure extends AroundClosure {
    public JsViewMissingLogClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(30474);
        Object[] state = this.state;
        WebHybridContext.EvaluateJsRunnable.logWarningForJs((WebHybridContext.EvaluateJsRunnable) state[0], (String) state[1], (String[]) state[2], (JoinPoint) state[3]);
        AppMethodBeat.B(30474);
        return null;
    }
}
