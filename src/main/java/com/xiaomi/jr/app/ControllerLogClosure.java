/*
 * Around-closure that logs state[0] as message and state[1] as options through MifiLog.d, then
 * returns null. The array passed in must therefore start with the message.
 */
package com.xiaomi.jr.app;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.MifiLog;

import org.aspectj.runtime.internal.AroundClosure;

public class ControllerLogClosure extends AroundClosure {
    @Override
    public Object run(Object[] objects) {
        AppMethodBeat.enter(3770);
        Object[] state = this.state;
        MifiLog.d((String) state[0], (String[]) state[1]);
        AppMethodBeat.exit(3770);
        return null;
    }

    public ControllerLogClosure(Object[] objs) {
        super(objs);
    }
}
