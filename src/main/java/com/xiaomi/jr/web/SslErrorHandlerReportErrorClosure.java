/*
 * AspectJ around-closure that unpacks its state array in the order handler, message, options, join
 * point, and calls SslErrorHandler.reportError with them. It returns null because the call has no
 * result.
 */
package com.xiaomi.jr.web;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SslErrorHandlerReportErrorClosure extends AroundClosure {
    public SslErrorHandlerReportErrorClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(27686);
        Object[] state = this.state;
        WebFragment.SslErrorHandler.reportError((WebFragment.SslErrorHandler) state[0], (String) state[1], (String[]) state[2], (JoinPoint) state[3]);
        AppMethodBeat.B(27686);
        return null;
    }
}
