/*
 * Lets MifiLogAspect's around advice perform the error log for a failed account manager setup. run
 * takes message, options and join point from state, in the order
 * MiFiAccountSdk.setupAccountManager packs them, calls MiFiAccountSdk.logMessage, and returns
 * null.
 */
package com.xiaomi.jr.app.accounts;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MiFiAccountSdkLogClosure extends AroundClosure {
    public MiFiAccountSdkLogClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(5559);
        Object returnResult = null;
        Object[] state = this.state;
        String message = (String) state[0];
        String[] options = (String[]) state[1];
        JoinPoint joinPoint = (JoinPoint) state[2];
        MiFiAccountSdk.logMessage(message, options, joinPoint);
        AppMethodBeat.B(5559);
        return returnResult;
    }
}
