/*
 * An AspectJ around-closure like its sibling above. When advice proceeds, run takes the string
 * from state slot 1 and the string array from slot 2, hands them to MifiLog.d and returns null.
 */
package com.xiaomi.jr.account;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.MifiLog;

import org.aspectj.runtime.internal.AroundClosure;

public class AccountResultActivityAjcClosure3 extends AroundClosure {
    @Override public Object run(Object[] args) {
        AppMethodBeat.x(3805);
        Object[] state = this.state;
        MifiLog.d((String) state[1], (String[]) state[2]);
        AppMethodBeat.B(3805);
        return null;
    }

    public AccountResultActivityAjcClosure3(Object[] args) {
        super(args);
    }
}
