/*
 * Wraps a MifiLog.e call as an AspectJ around closure: run reads the message from state[0] and the
 * option array from state[1], logs them and returns null.
 */
package com.xiaomi.jr;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.MifiLog;

import org.aspectj.runtime.internal.AroundClosure;

public class MifiLogClosure extends AroundClosure {
    public MifiLogClosure(Object[] state) {
        super(state);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        AppMethodBeat.x(37123);
        Object[] state = this.state;
        MifiLog.e((String) state[0], (String[]) state[1]);
        AppMethodBeat.B(37123);
        return null;
    }
}
