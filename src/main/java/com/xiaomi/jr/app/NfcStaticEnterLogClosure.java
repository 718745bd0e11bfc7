/*
 * Around-closure for the static entry's log. run casts state[0] to state[3] to activity, message,
 * options and join point, calls NfcStaticEntryActivity.logEnterCall and returns null, so the args
 * array must keep that order.
 */
package com.xiaomi.jr.app;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NfcStaticEnterLogClosure extends AroundClosure {
    @Override
    public Object run(Object[] objects) {
        AppMethodBeat.enter(5123);
        Object[] state = this.state;
        NfcStaticEntryActivity.logEnterCall((NfcStaticEntryActivity) state[0], (String) state[1], (String[]) state[2], (JoinPoint) state[3]);
        AppMethodBeat.exit(5123);
        return null;
    }

    public NfcStaticEnterLogClosure(Object[] objs) {
        super(objs);
    }
}
