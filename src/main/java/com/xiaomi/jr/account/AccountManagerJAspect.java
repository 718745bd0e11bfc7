package com.xiaomi.jr.account;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.MifiLog;

import org.aspectj.runtime.internal.AroundClosure;

public class AccountManagerJAspect extends AroundClosure {

    @Override public Object run(Object[] args) {
        AppMethodBeat.x(4571);
        Object[] state = this.state;
        // Static body. State is string, string array, join point; the string and the string
        // array go to MifiLog.d.
        MifiLog.d((String) state[0], (String[]) state[1]);
        AppMethodBeat.B(4571);
        return null;
    }

    public AccountManagerJAspect(Object[] state) {
        super(state);
    }
}
