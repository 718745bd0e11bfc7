package com.xiaomi.jr.web;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * State has no owner slot, only message, options and join point; the argument to run is ignored.
 */
public class WebManagerLogClosure extends AroundClosure {
    public WebManagerLogClosure(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        AppMethodBeat.x(30779);
        Object[] objArr2 = this.state;
        WebManager.logWarnAroundBody((String) objArr2[0], (String[]) objArr2[1], (JoinPoint) objArr2[2]);
        AppMethodBeat.B(30779);
        return null;
    }
}
