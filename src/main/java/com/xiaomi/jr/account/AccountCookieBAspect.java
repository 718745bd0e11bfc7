/*
 * Wraps one call to XiaomiAccountCookie.callAroundBody0 as an AspectJ around closure, so advice
 * can proceed with the arguments kept in the state array.
 */
package com.xiaomi.jr.account;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.runtime.internal.AroundClosure;

public class AccountCookieBAspect extends AroundClosure {

    @Override public Object run(Object[] args) {
        AppMethodBeat.x(4238);
        Object[] state = this.state;
        // The state order is target, string, string array, join point; any other order fails these
        // casts.
        XiaomiAccountCookie.callAroundBody0((XiaomiAccountCookie) state[0], (String) state[1], (String[]) state[2], (org.aspectj.lang.JoinPoint) state[3]);
        AppMethodBeat.B(4238);
        return null;
    }

    public AccountCookieBAspect(Object[] state) {
        super(state);
    }
}
