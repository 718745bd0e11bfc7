/*
 * An AspectJ around-closure whose run ignores its arguments, calls MifiLog.d with state[1] as the
 * first argument and state[2] as a String array, and returns null.
 */
package com.xiaomi.jr.scaffold;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.MifiLog;

import org.aspectj.runtime.internal.AroundClosure;

public class LinkableActivityInvoker extends AroundClosure {
    public LinkableActivityInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        AppMethodBeat.methodIn(1517);
        Object[] state = this.state;
        MifiLog.d((String) state[1], (String[]) state[2]);
        AppMethodBeat.methodOut(1517);
        return null;
    }
}
