/*
 * Closure for an AspectJ around advice: run ignores its args, unpacks the state array captured at
 * construction and forwards it to MiFiAccountProviderImpl's static body method.
 */
package com.xiaomi.jr.app.accounts;

import android.accounts.AccountManagerCallback;
import android.app.Activity;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.permission.GrantState;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class AddAccountAspect extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        AppMethodBeat.enter(68);
        Object[] state = this.state;
        // Slot order must match the captured state; slot 4 holds a boxed boolean that Conversions
        // unwraps, and run always returns null.
        MiFiAccountProviderImpl.addAccountBetweenMAndO_aroundBody0((MiFiAccountProviderImpl) state[0], (MiFiAccountProviderImpl) state[1], (Activity) state[2], (AccountManagerCallback) state[3], Conversions.booleanValue(state[4]), (GrantState[]) state[5], (JoinPoint) state[6]);
        AppMethodBeat.exit(68);
        return null;
    }

    public AddAccountAspect(Object[] state) {
        super(state);
    }
}
