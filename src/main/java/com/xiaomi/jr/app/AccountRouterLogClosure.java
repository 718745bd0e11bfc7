package com.xiaomi.jr.app;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AccountRouterLogClosure extends AroundClosure {
    @Override
    public Object run(Object[] objects) {
        AppMethodBeat.enter(2772);
        Object[] state = this.state;
        AccountRouterActivity.logWithOptions((AccountRouterActivity) state[0], (String) state[1], (String[]) state[2], (JoinPoint) state[3]);
        AppMethodBeat.exit(2772);
        return null;
    }

    public AccountRouterLogClosure(Object[] objs) {
        super(objs);
    }
}
