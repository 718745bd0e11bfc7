/*
 * Replays captured arguments into H5PerformanceAudit.aroundBody10 for the advice, ignoring the run
 * args and returning null.
 */
package com.xiaomi.jr.web.audit;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around closure that runs the woven body with the captured state.
public class H5AuditAspect10 extends AroundClosure {

    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(31079);
        Object[] state = this.state;
        // Slots are positional: 0 the target, 1 a String, 2 a String array, 3 the JoinPoint; a
        // mismatch throws ClassCastException.
        H5PerformanceAudit.aroundBody10((H5PerformanceAudit) state[0], (String) state[1], (String[]) state[2], (JoinPoint) state[3]);
        AppMethodBeat.B(31079);
        return null;
    }

    public H5AuditAspect10(Object[] state) {
        super(state);
    }
}
