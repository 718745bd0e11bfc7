package com.xiaomi.jr.scaffold;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LinkableActivityInvoker extends AroundClosure {
    public LinkableActivityInvoker(Object[] object) {
        super(object);
    }

    /**
     * The state slots must hold, in order, the LinkableActivity, a String, a String array and the
     * JoinPoint. Any other layout fails the casts.
     */
    @Override
    public Object run(Object[] object) {
        AppMethodBeat.methodIn(1517);
        Object[] objectArray = this.state;
        LinkableActivity.invokeAroundBody((LinkableActivity)objectArray[0], (String)objectArray[1], (String[])objectArray[2], (JoinPoint)objectArray[3]);
        AppMethodBeat.methodOut(1517);
        return null;
    }
}
