/*
 * AspectJ closure that calls WebFragment.Delegate.logAroundBody6 with the four values kept in its
 * state array and returns null.
 */
package com.xiaomi.jr.web;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WebFragmentCallAdvice16 extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(27766);
        // Expects delegate, message, options and join point in slots 0 through 3.
        Object[] state = this.state;
        WebFragment.Delegate.logAroundBody6((WebFragment.Delegate) state[0], (String) state[1], (String[]) state[2], (JoinPoint) state[3]);
        AppMethodBeat.B(27766);
        return null;
    }

    public WebFragmentCallAdvice16(Object[] state) {
        super(state);
    }
}
