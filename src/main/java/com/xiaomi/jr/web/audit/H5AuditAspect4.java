package com.xiaomi.jr.web.audit;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around closure that runs the woven body with the captured state.
public class H5AuditAspect4 extends AroundClosure {

    /**
     * State slot 0 must be an H5PerformanceAudit, then a String, a String array and the JoinPoint;
     * run always returns null.
     */
    @Override
    public Object run(Object[] objArr) {
        AppMethodBeat.x(30998);
        Object[] objArr2 = this.state;
        H5PerformanceAudit.aroundBody4((H5PerformanceAudit) objArr2[0], (String) objArr2[1], (String[]) objArr2[2], (JoinPoint) objArr2[3]);
        AppMethodBeat.B(30998);
        return null;
    }

    public H5AuditAspect4(Object[] objArr) {
        super(objArr);
    }
}
