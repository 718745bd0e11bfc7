/*
 * Lets MifiLogAspect's around advice perform the entry-url debug log from
 * MiFiAccountCheck.openEntryUrlWithAccountCheck. run forwards the stored state to
 * MiFiAccountCheck.logEntryUrlInfo and returns null, since that call is void.
 */
package com.xiaomi.jr.app.accounts;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AccountCheckLogDebugClosure extends AroundClosure {
    public AccountCheckLogDebugClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(5357);
        Object returnResult = null;
        Object[] state = this.state;
        // The casts rely on the packing order message, options, join point.
        String message = (String) state[0];
        String[] options = (String[]) state[1];
        JoinPoint joinPoint = (JoinPoint) state[2];
        MiFiAccountCheck.logEntryUrlInfo(message, options, joinPoint);
        AppMethodBeat.B(5357);
        return returnResult;
    }
}
