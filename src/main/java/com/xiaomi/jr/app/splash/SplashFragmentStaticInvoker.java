/*
 * AspectJ around-closure that, when run, passes the string in state slot 0 and the string array in
 * slot 1 to MifiLog.e, ignoring args and returning null.
 */
package com.xiaomi.jr.app.splash;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.MifiLog;

import org.aspectj.runtime.internal.AroundClosure;

public class SplashFragmentStaticInvoker extends AroundClosure {
    public SplashFragmentStaticInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(12587);
        Object[] state = this.state;
        MifiLog.e((String) state[0], (String[]) state[1]);
        AppMethodBeat.B(12587);
        return null;
    }
}
