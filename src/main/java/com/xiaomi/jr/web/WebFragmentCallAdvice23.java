/*
 * AspectJ closure whose run passes its four saved values to WebFragment.Delegate.logAroundBody7
 * and returns null.
 */
package com.xiaomi.jr.web;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WebFragmentCallAdvice23 extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(27832);
        // The delegate sits in slot 0, then the message, the options and the join point.
        Object[] state = this.state;
        WebFragment.Delegate.logAroundBody7((WebFragment.Delegate) state[0], (String) state[1], (String[]) state[2], (JoinPoint) state[3]);
        AppMethodBeat.B(27832);
        return null;
    }

    public WebFragmentCallAdvice23(Object[] state) {
        super(state);
    }
}
