/*
 * Around closure for a warning-level log, built the same way as LifecycleAroundClosure2. It reads
 * the message and options from state slots 1 and 2 and returns null.
 */
package com.xiaomi.jr.scaffold.app;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.MifiLog;

import org.aspectj.runtime.internal.AroundClosure;

public class LifecycleAroundClosure4 extends AroundClosure {
    public LifecycleAroundClosure4(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(3659);
        Object[] state = this.state;
        MifiLog.w((String) state[1], (String[]) state[2]);
        AppMethodBeat.B(3659);
        return null;
    }
}
