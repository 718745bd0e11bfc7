/*
 * An AspectJ around-closure whose run method unpacks the four-slot state array given at
 * construction and passes it to BindFingerprintFragment.dispatchPermissionResult. Slots 0 and 1
 * are cast to the fragment, slot 2 to GrantState[] and slot 3 to the JoinPoint, and run always
 * returns null.
 */
package com.norlatix.fingerprint.ui;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.permission.GrantState;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BindFingerprintInvoker extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        AppMethodBeat.i(60061);
        Object[] state = this.state;
        BindFingerprintFragment.dispatchPermissionResult((BindFingerprintFragment) state[0],
                (BindFingerprintFragment) state[1], (GrantState[]) state[2],
                (JoinPoint) state[3]);
        AppMethodBeat.o(60061);
        return null;
    }

    public BindFingerprintInvoker(Object[] state) {
        super(state);
    }
}
