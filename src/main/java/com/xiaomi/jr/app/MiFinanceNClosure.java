package com.xiaomi.jr.app;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.MifiLog;

import org.aspectj.runtime.internal.AroundClosure;

public class MiFinanceNClosure extends AroundClosure {

    public MiFinanceNClosure(Object[] args) {
        super(args);
    }

    /**
     * Same state layout as the other activity closures, but it forwards to MifiLog.d
     * instead.
     */
    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(4432);
        Object[] state = this.state;
        MifiLog.d((String) state[1], (String[]) state[2]);
        AppMethodBeat.B(4432);
        return null;
    }

}
