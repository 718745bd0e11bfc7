/*
 * Wraps AccountCookieErrorLogger.callAroundBody0, nested in XiaomiAccountCookie, as an AspectJ
 * around closure with five captured state entries.
 */
package com.xiaomi.jr.account;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.runtime.internal.AroundClosure;

public class AccountCookieLoggerMAspect extends AroundClosure {

    @Override public Object run(Object[] args) {
        AppMethodBeat.x(4263);
        Object[] state = this.state;
        // State is logger, string, Throwable, string array, join point. The Throwable sits second
        // among the arguments, so the order matters to every cast.
        XiaomiAccountCookie.AccountCookieErrorLogger.callAroundBody0((XiaomiAccountCookie.AccountCookieErrorLogger) state[0], (String) state[1], (Throwable) state[2], (String[]) state[3], (org.aspectj.lang.JoinPoint) state[4]);
        AppMethodBeat.B(4263);
        return null;
    }

    public AccountCookieLoggerMAspect(Object[] state) {
        super(state);
    }
}
