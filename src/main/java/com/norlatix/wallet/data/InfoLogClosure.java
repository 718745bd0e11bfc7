/*
 * Around-closure whose run forwards a debug log to MifiLog.d from its state array: tag String at
 * 0, String array at 1; args are ignored and it returns null.
 */
package com.norlatix.wallet.data;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.MifiLog;

import org.aspectj.runtime.internal.AroundClosure;

// AspectJ around 闭包
public class InfoLogClosure extends AroundClosure {
    public InfoLogClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(88566);
        Object[] state = this.state;
        MifiLog.d((String) state[0], (String[]) state[1]);
        AppMethodBeat.B(88566);
        return null;
    }
}
