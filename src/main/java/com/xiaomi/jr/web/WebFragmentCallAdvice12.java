/*
 * AspectJ closure that calls WebFragment.Delegate.logAroundBody4 from three saved values: message,
 * options and join point, with no delegate instance.
 */
package com.xiaomi.jr.web;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WebFragmentCallAdvice12 extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(27748);
        // Unlike the four-slot closures, this layout starts with the message at index 0, so the
        // state holds only three entries.
        Object[] state = this.state;
        WebFragment.Delegate.logAroundBody4((String) state[0], (String[]) state[1], (JoinPoint) state[2]);
        AppMethodBeat.B(27748);
        return null;
    }

    public WebFragmentCallAdvice12(Object[] state) {
        super(state);
    }
}
