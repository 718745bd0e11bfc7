/*
 * An AspectJ around-closure that, when run, unpacks its captured state array (a target, a string,
 * a string array and a join point, in that order) and passes them to AdvisedTarget.aroundBody,
 * then returns null.
 */
package com.miui.supportlite.app;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AspectMethodClosure extends AroundClosure {
    public AspectMethodClosure(Object[] state) {
        super(state);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        AppMethodBeat.x(53451);
        AdvisedTarget.aroundBody((AdvisedTarget) this.state[0], (String) this.state[1], (String[]) this.state[2], (JoinPoint) this.state[3]);
        AppMethodBeat.B(53451);
        return null;
    }
}
