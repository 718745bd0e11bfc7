/*
 * Bridges an AspectJ around-advice proceed back to the Account method body: run unpacks the
 * captured state array in order (Account target, two strings, string array, join point), forwards
 * it to Account.d_aroundBody0 and returns null.
 */
package com.xiaomi.jr.feature.account;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AccountDAroundClosure extends AroundClosure {
    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        AppMethodBeat.x(521);
        Object[] state = this.state;
        Account.d_aroundBody0((Account) state[0], (String) state[1], (String[]) state[2], (JoinPoint) state[3]);
        AppMethodBeat.B(521);
        return null;
    }

    public AccountDAroundClosure(Object[] state) {
        super(state);
    }
}
