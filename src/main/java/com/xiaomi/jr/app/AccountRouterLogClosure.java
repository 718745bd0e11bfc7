/*
 * Around-closure whose run logs state[1] as message and state[2] as options through MifiLog.e,
 * then returns null. It does not read its own argument or state[0].
 */
package com.xiaomi.jr.app;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.MifiLog;

import org.aspectj.runtime.internal.AroundClosure;

public class AccountRouterLogClosure extends AroundClosure {
    @Override
    public Object run(Object[] objects) {
        AppMethodBeat.enter(2772);
        Object[] state = this.state;
        MifiLog.e((String) state[1], (String[]) state[2]);
        AppMethodBeat.exit(2772);
        return null;
    }

    public AccountRouterLogClosure(Object[] objs) {
        super(objs);
    }
}
