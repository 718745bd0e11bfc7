package com.xiaomi.jr.web.audit;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around closure that runs the woven body with the captured state.
public class H5HookAspectF extends AroundClosure {

    /**
     * State slot 0 must be an H5PerformanceAudit.H5Hook, then a String, a String array and the
     * JoinPoint; run always returns null.
     */
    @Override
    public Object run(Object[] objArr) {
        AppMethodBeat.x(31216);
        Object[] objArr2 = this.state;
        H5PerformanceAudit.H5Hook.aroundBody1((H5PerformanceAudit.H5Hook) objArr2[0], (String) objArr2[1], (String[]) objArr2[2], (JoinPoint) objArr2[3]);
        AppMethodBeat.B(31216);
        return null;
    }

    public H5HookAspectF(Object[] objArr) {
        super(objArr);
    }
}
