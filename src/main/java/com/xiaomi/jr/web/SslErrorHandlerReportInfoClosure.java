package com.xiaomi.jr.web;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Calls SslErrorHandler.reportInfo; state must hold handler, message, options and join point in
 * that order; run's argument is ignored.
 */
public class SslErrorHandlerReportInfoClosure extends AroundClosure {
    public SslErrorHandlerReportInfoClosure(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        AppMethodBeat.x(27696);
        Object[] objArr2 = this.state;
        WebFragment.SslErrorHandler.reportInfo((WebFragment.SslErrorHandler) objArr2[0], (String) objArr2[1], (String[]) objArr2[2], (JoinPoint) objArr2[3]);
        AppMethodBeat.B(27696);
        return null;
    }
}
