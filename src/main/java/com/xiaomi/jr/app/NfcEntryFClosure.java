/*
 * AspectJ around-closure that unpacks four state slots (activity, message, options, join point) in
 * that order and passes them to NfcDynamicEntryActivity.logDebugCall; any other layout fails with
 * ClassCastException.
 */
package com.xiaomi.jr.app;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NfcEntryFClosure extends AroundClosure {

    public NfcEntryFClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(4833);
        Object[] state = this.state;
        NfcDynamicEntryActivity.logDebugCall(
                (NfcDynamicEntryActivity)state[0], (String)state[1], (String[])state[2], (JoinPoint)state[3]);
        AppMethodBeat.B(4833);
        return null;
    }

}
