package com.xiaomi.jr.web;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.MifiLog;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Calls MifiLog.d with state slots fragment, message, options, join point in
 * that order; always returns null.
 */
public class WebFragmentSeventhLogClosure extends AroundClosure {
    public WebFragmentSeventhLogClosure(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        AppMethodBeat.x(27514);
        Object[] objArr2 = this.state;
        MifiLog.d((String) objArr2[1], (String[]) objArr2[2]);
        AppMethodBeat.B(27514);
        return null;
    }
}
