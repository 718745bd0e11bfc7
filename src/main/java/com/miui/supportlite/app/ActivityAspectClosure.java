/*
 * Holds the values captured at an AspectJ around-advice join point. run casts the four entries
 * stored by the constructor and passes them to Activity.aroundBody. It reads this.state rather
 * than its own argument, and it returns null.
 */
package com.miui.supportlite.app;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ActivityAspectClosure extends AroundClosure {
    public ActivityAspectClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(53746);
        Object[] state = this.state;
        Activity.aroundBody((Activity) state[0], (String) state[1], (String[]) state[2], (JoinPoint) state[3]);
        AppMethodBeat.B(53746);
        return null;
    }
}
