/*
 * Around closure that unpacks the state array built in MiFiAppDelegate.clearAndExit, whose slots 0
 * to 3 are the delegate, message, options and join point. It passes them to i_aroundBody0 and
 * returns null.
 */
package com.xiaomi.jr.scaffold.app;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DelegateAroundClosure0 extends AroundClosure {
    public DelegateAroundClosure0(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(3432);
        Object[] state = this.state;
        MiFiAppDelegate.i_aroundBody0((MiFiAppDelegate) state[0], (String) state[1], (String[]) state[2], (JoinPoint) state[3]);
        AppMethodBeat.B(3432);
        return null;
    }
}
