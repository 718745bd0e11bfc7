package com.xiaomi.jr.web;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Calls WebFragment.logFirstMessage with state slots fragment, message, options, join point in
 * that order; always returns null.
 */
public class WebFragmentFirstLogClosure extends AroundClosure {
    public WebFragmentFirstLogClosure(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        AppMethodBeat.x(27408);
        Object[] objArr2 = this.state;
        WebFragment.logFirstMessage((WebFragment) objArr2[0], (String) objArr2[1], (String[]) objArr2[2], (JoinPoint) objArr2[3]);
        AppMethodBeat.B(27408);
        return null;
    }
}
