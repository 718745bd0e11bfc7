/*
 * An AspectJ around-closure whose run ignores its args. It casts captured state slot 1 to a string
 * and slot 2 to a string array, passes them to MifiLog.d and returns null.
 */
package com.xiaomi.jr.account;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.MifiLog;

import org.aspectj.runtime.internal.AroundClosure;

public class XiaomiAccountManagerClosure extends AroundClosure {
    @Override public Object run(Object[] args) {
        AppMethodBeat.x(4642);
        Object[] state = this.state;
        MifiLog.d((String) state[1], (String[]) state[2]);
        AppMethodBeat.B(4642);
        return null;
    }

    public XiaomiAccountManagerClosure(Object[] args) {
        super(args);
    }
}
