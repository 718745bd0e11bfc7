/*
 * Wraps XiaomiAccountCookie.callAroundBody4 as an AspectJ around closure and, unlike its void
 * siblings, hands back the Bundle that call produces.
 */
package com.xiaomi.jr.account;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.runtime.internal.AroundClosure;

public class AccountCookieHAspect extends AroundClosure {

    @Override public Object run(Object[] args) throws Throwable {
        AppMethodBeat.x(4257);
        Object[] state = this.state;
        // State is target, Bundle, join point. The bundle is passed through as returned, and run
        // declares Throwable so failures propagate.
        android.os.Bundle bundle = XiaomiAccountCookie.callAroundBody4((XiaomiAccountCookie) state[0], (android.os.Bundle) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        AppMethodBeat.B(4257);
        return bundle;
    }

    public AccountCookieHAspect(Object[] state) {
        super(state);
    }
}
