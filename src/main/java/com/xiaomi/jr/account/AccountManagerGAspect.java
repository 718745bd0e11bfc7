package com.xiaomi.jr.account;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.MifiLog;

import org.aspectj.runtime.internal.AroundClosure;

public class AccountManagerGAspect extends AroundClosure {

    @Override public Object run(Object[] args) {
        AppMethodBeat.x(4596);
        Object[] state = this.state;
        // Instance body. State is target, string, string array, join point; the string and the
        // string array go to MifiLog.d.
        MifiLog.d((String) state[1], (String[]) state[2]);
        AppMethodBeat.B(4596);
        return null;
    }

    public AccountManagerGAspect(Object[] state) {
        super(state);
    }
}
