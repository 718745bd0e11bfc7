package com.xiaomi.jr.scaffold;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.MifiLog;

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
        MifiLog.d((String) objectArray[1], (String[]) objectArray[2]);
        AppMethodBeat.methodOut(1517);
        return null;
    }
}
