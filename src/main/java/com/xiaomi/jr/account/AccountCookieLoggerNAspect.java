/*
 * Wraps AccountCookieErrorLogger.callAroundBody2 as an AspectJ around closure that replays a
 * logger call from five captured state entries.
 */
package com.xiaomi.jr.account;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.runtime.internal.AroundClosure;

public class AccountCookieLoggerNAspect extends AroundClosure {

    @Override public Object run(Object[] args) {
        AppMethodBeat.x(4268);
        Object[] state = this.state;
        // State is logger, string, Throwable, string array, join point. The Throwable sits second
        // among the arguments, so the order matters to every cast.
        XiaomiAccountCookie.AccountCookieErrorLogger.callAroundBody2((XiaomiAccountCookie.AccountCookieErrorLogger) state[0], (String) state[1], (Throwable) state[2], (String[]) state[3], (org.aspectj.lang.JoinPoint) state[4]);
        AppMethodBeat.B(4268);
        return null;
    }

    public AccountCookieLoggerNAspect(Object[] state) {
        super(state);
    }
}
