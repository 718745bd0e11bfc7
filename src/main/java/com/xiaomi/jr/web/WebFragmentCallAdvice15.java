/*
 * Around-advice closure whose run hands the stored message and options to MifiLog.d, then returns
 * null.
 */
package com.xiaomi.jr.web;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.MifiLog;

import org.aspectj.runtime.internal.AroundClosure;

public class WebFragmentCallAdvice15 extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(27637);
        // Only slots 1 and 2 matter; casting either to the wrong type throws.
        Object[] state = this.state;
        MifiLog.d((String) state[1], (String[]) state[2]);
        AppMethodBeat.B(27637);
        return null;
    }

    public WebFragmentCallAdvice15(Object[] state) {
        super(state);
    }
}
