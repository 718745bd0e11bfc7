/*
 * An AspectJ around-closure. Its run reads captured state rather than its args, casts slot 1 to a
 * string and slot 2 to a string array, passes both to MifiLog.d and returns null.
 */
package com.xiaomi.jr.account;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.MifiLog;

import org.aspectj.runtime.internal.AroundClosure;

public class AccountResultActivityAjcClosure1 extends AroundClosure {
    @Override public Object run(Object[] args) {
        AppMethodBeat.x(3796);
        Object[] state = this.state;
        MifiLog.d((String) state[1], (String[]) state[2]);
        AppMethodBeat.B(3796);
        return null;
    }

    public AccountResultActivityAjcClosure1(Object[] args) {
        super(args);
    }
}
