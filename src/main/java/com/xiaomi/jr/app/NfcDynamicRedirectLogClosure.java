/*
 * Around-closure for the redirect log. run casts state[0] to state[3] to activity, message,
 * options and join point, calls NfcDynamicEntryActivity.logRedirectCall and returns null, so the
 * args array must keep that order.
 */
package com.xiaomi.jr.app;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NfcDynamicRedirectLogClosure extends AroundClosure {
    @Override
    public Object run(Object[] objects) {
        AppMethodBeat.enter(4894);
        Object[] state = this.state;
        NfcDynamicEntryActivity.logRedirectCall((NfcDynamicEntryActivity) state[0], (String) state[1], (String[]) state[2], (JoinPoint) state[3]);
        AppMethodBeat.exit(4894);
        return null;
    }

    public NfcDynamicRedirectLogClosure(Object[] objs) {
        super(objs);
    }
}
