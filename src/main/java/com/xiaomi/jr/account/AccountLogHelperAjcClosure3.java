/*
 * An AspectJ around-closure whose run reads its captured state, not its args. It casts slot 0 to
 * the helper, 1 to a string, 2 to a string array and 3 to the join point, then forwards them to
 * log_aroundBody2.
 */
package com.xiaomi.jr.account;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AccountLogHelperAjcClosure3 extends AroundClosure {
    @Override public Object run(Object[] args) {
        AppMethodBeat.x(4681);
        // The casts assume exactly this four-slot layout; a shorter array fails with
        // ArrayIndexOutOfBoundsException.
        Object[] state = this.state;
        XiaomiAccountManager.AccountLogHelper.log_aroundBody2((XiaomiAccountManager.AccountLogHelper) state[0], (String) state[1], (String[]) state[2], (JoinPoint) state[3]);
        AppMethodBeat.B(4681);
        return null;
    }

    public AccountLogHelperAjcClosure3(Object[] args) {
        super(args);
    }
}
