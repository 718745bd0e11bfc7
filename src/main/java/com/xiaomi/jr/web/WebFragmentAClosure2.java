/*
 * AspectJ closure that replays a MifiLog.w call, using the message in state slot 1 and the options
 * in slot 2.
 */
package com.xiaomi.jr.web;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.MifiLog;

import org.aspectj.runtime.internal.AroundClosure;

public class WebFragmentAClosure2 extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(27102);
        // The cast fails with ClassCastException if slot 1 is not a String or slot 2 is not a
        // String array.
        Object[] state = this.state;
        MifiLog.w((String) state[1], (String[]) state[2]);
        AppMethodBeat.B(27102);
        return null;
    }

    public WebFragmentAClosure2(Object[] state) {
        super(state);
    }
}
