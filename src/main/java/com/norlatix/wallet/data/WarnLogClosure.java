/*
 * Around-closure whose run forwards a warning log to MifiLog.w from its state array: tag String at
 * 0, Throwable at 1, String array at 2; args are ignored and it returns null.
 */
package com.norlatix.wallet.data;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.MifiLog;

import org.aspectj.runtime.internal.AroundClosure;

// AspectJ around 闭包
public class WarnLogClosure extends AroundClosure {
    public WarnLogClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(88558);
        Object[] state = this.state;
        MifiLog.w((String) state[0], (Throwable) state[1], (String[]) state[2]);
        AppMethodBeat.B(88558);
        return null;
    }
}
