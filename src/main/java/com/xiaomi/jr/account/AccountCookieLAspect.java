/*
 * Wraps one call to XiaomiAccountCookie.callAroundBody2 as an AspectJ around closure, replaying it
 * from the state array when advice proceeds.
 */
package com.xiaomi.jr.account;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.runtime.internal.AroundClosure;

public class AccountCookieLAspect extends AroundClosure {

    @Override public Object run(Object[] args) {
        AppMethodBeat.x(4249);
        Object[] state = this.state;
        // The state order is target, string, string array, join point; any other order fails these
        // casts.
        XiaomiAccountCookie.callAroundBody2((XiaomiAccountCookie) state[0], (String) state[1], (String[]) state[2], (org.aspectj.lang.JoinPoint) state[3]);
        AppMethodBeat.B(4249);
        return null;
    }

    public AccountCookieLAspect(Object[] state) {
        super(state);
    }
}
