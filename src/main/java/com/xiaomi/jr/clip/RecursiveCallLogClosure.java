/*
 * Runs the error log call for a nested clip pass. It reads the message and options from state
 * slots 1 and 2 of the captured state and returns null.
 */
package com.xiaomi.jr.clip;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.MifiLog;

import org.aspectj.runtime.internal.AroundClosure;

public class RecursiveCallLogClosure extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(83466);
        Object[] state = this.state;
        MifiLog.e((String) state[1], (String[]) state[2]);
        AppMethodBeat.B(83466);
        return null;
    }

    public RecursiveCallLogClosure(Object[] state) {
        super(state);
    }
}
