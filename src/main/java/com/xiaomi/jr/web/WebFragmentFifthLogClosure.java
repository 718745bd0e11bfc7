package com.xiaomi.jr.web;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.MifiLog;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Calls MifiLog.d with state slots fragment, message, options, join point in
 * that order; always returns null.
 */
public class WebFragmentFifthLogClosure extends AroundClosure {
    public WebFragmentFifthLogClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(27489);
        Object[] state = this.state;
        MifiLog.d((String) state[1], (String[]) state[2]);
        AppMethodBeat.B(27489);
        return null;
    }
}
