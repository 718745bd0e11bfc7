/*
 * Runs the around-advice body for a grant-state join point: run casts the closure's captured state
 * and passes it to BindCardInputCardNumberFragment.handleGrantStateAroundBody, returning null.
 */
package com.norlatix.bindcard.ui;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.permission.GrantState;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class InputCardNumberAdvice extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(68602);
        // The order is fixed: two fragments, then the GrantState array, then the JoinPoint; a
        // wrong type fails the cast.
        Object[] state = this.state;
        BindCardInputCardNumberFragment.handleGrantStateAroundBody((BindCardInputCardNumberFragment) state[0],
                (BindCardInputCardNumberFragment) state[1], (GrantState[]) state[2], (JoinPoint) state[3]);
        AppMethodBeat.B(68602);
        return null;
    }

    public InputCardNumberAdvice(Object[] state) {
        super(state);
    }
}
