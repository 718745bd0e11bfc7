/*
 * Replays a captured MifiLog.i call for the advice, ignoring the run args and returning null.
 */
package com.xiaomi.jr.web.audit;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.MifiLog;

import org.aspectj.runtime.internal.AroundClosure;

// Around closure that runs the woven body with the captured state.
public class NativeAuditAspect0 extends AroundClosure {

    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(32168);
        Object[] state = this.state;
        // Slot 0 is unused; slots 1 and 2 must hold a String and a String array.
        MifiLog.i((String) state[1], (String[]) state[2]);
        AppMethodBeat.B(32168);
        return null;
    }

    public NativeAuditAspect0(Object[] state) {
        super(state);
    }
}
