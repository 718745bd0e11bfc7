/*
 * Around-closure whose run forwards an error log to MifiLog.e from its state array: tag String at
 * 0, Throwable at 1, String array at 2; args are ignored and it returns null.
 */
package com.norlatix.wallet.data;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.MifiLog;

import org.aspectj.runtime.internal.AroundClosure;

// AspectJ around 闭包
public class ErrorLogClosure extends AroundClosure {
    public ErrorLogClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(88547);
        Object[] state = this.state;
        MifiLog.e((String) state[0], (Throwable) state[1], (String[]) state[2]);
        AppMethodBeat.B(88547);
        return null;
    }
}
