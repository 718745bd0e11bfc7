/*
 * AspectJ around-closure whose three-slot state (message, options, join point) carries no target
 * object. run passes them in that order to WebManager.logWarnAroundBody and returns null.
 */
package com.xiaomi.jr.web;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WebManagerLogClosure extends AroundClosure {
    public WebManagerLogClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(30779);
        Object[] state = this.state;
        WebManager.logWarnAroundBody((String) state[0], (String[]) state[1], (JoinPoint) state[2]);
        AppMethodBeat.B(30779);
        return null;
    }
}
