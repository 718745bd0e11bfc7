/*
 * Around-closure that logs state[1] as message and state[2] as options through MifiLog.d, then
 * returns null. It does not read state[0] or its run argument.
 */
package com.xiaomi.jr.app;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.MifiLog;

import org.aspectj.runtime.internal.AroundClosure;

public class BaseEntryLogClosure extends AroundClosure {
    @Override
    public Object run(Object[] objects) {
        AppMethodBeat.enter(2964);
        Object[] state = this.state;
        MifiLog.d((String) state[1], (String[]) state[2]);
        AppMethodBeat.exit(2964);
        return null;
    }

    public BaseEntryLogClosure(Object[] objs) {
        super(objs);
    }
}
