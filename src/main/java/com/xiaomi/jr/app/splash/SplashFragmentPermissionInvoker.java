package com.xiaomi.jr.app.splash;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.MifiLog;

import org.aspectj.runtime.internal.AroundClosure;

public class SplashFragmentPermissionInvoker extends AroundClosure {
    public SplashFragmentPermissionInvoker(Object[] state) {
        super(state);
    }

    /**
     * State order: fragment, a string, a string array, then the join point; message and options go
     * to MifiLog.e.
     */
    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(12577);
        Object[] state = this.state;
        MifiLog.e((String) state[1], (String[]) state[2]);
        AppMethodBeat.B(12577);
        return null;
    }
}
