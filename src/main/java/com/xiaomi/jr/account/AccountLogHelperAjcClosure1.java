/*
 * An AspectJ around-closure. Its run ignores the args parameter and reads the state captured at
 * construction. It casts four slots in order (helper instance, string, string array, join point)
 * and passes them to log_aroundBody0, then returns null.
 */
package com.xiaomi.jr.account;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AccountLogHelperAjcClosure1 extends AroundClosure {
    @Override public Object run(Object[] args) {
        AppMethodBeat.x(4659);
        // The slot order is fixed by whoever builds the array; a different order fails these casts
        // with ClassCastException.
        Object[] state = this.state;
        XiaomiAccountManager.AccountLogHelper.log_aroundBody0((XiaomiAccountManager.AccountLogHelper) state[0], (String) state[1], (String[]) state[2], (JoinPoint) state[3]);
        AppMethodBeat.B(4659);
        return null;
    }

    public AccountLogHelperAjcClosure1(Object[] args) {
        super(args);
    }
}
