/*
 * AspectJ closure whose run passes the message and options saved in its state to MifiLog.d, then
 * returns null.
 */
package com.xiaomi.jr.web;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.MifiLog;

import org.aspectj.runtime.internal.AroundClosure;

public class WebFragmentAClosure1 extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(27085);
        // Only slots 1 and 2 are read, so slots 0 and 3 may hold anything, but the array needs at
        // least three slots.
        Object[] state = this.state;
        MifiLog.d((String) state[1], (String[]) state[2]);
        AppMethodBeat.B(27085);
        return null;
    }

    public WebFragmentAClosure1(Object[] state) {
        super(state);
    }
}
