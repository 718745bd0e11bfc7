/*
 * AspectJ closure that replays WebFragment.Delegate.logAroundBody5 with the delegate, message,
 * options and join point saved at construction, returning null.
 */
package com.xiaomi.jr.web;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WebFragmentCallAdvice14 extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(27754);
        // The four slots are cast in a fixed order, delegate first and join point last.
        Object[] state = this.state;
        WebFragment.Delegate.logAroundBody5((WebFragment.Delegate) state[0], (String) state[1], (String[]) state[2], (JoinPoint) state[3]);
        AppMethodBeat.B(27754);
        return null;
    }

    public WebFragmentCallAdvice14(Object[] state) {
        super(state);
    }
}
