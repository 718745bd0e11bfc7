package com.xiaomi.jr.web.audit;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around closure that runs the woven body with the captured state.
public class NativeAuditAspect8 extends AroundClosure {

    /**
     * State slot 0 must be a NativePerformanceAudit, then a String, a String array and the
     * JoinPoint; run always returns null.
     */
    @Override
    public Object run(Object[] objArr) {
        AppMethodBeat.x(32155);
        Object[] objArr2 = this.state;
        NativePerformanceAudit.aroundBody8((NativePerformanceAudit) objArr2[0], (String) objArr2[1], (String[]) objArr2[2], (JoinPoint) objArr2[3]);
        AppMethodBeat.B(32155);
        return null;
    }

    public NativeAuditAspect8(Object[] objArr) {
        super(objArr);
    }
}
