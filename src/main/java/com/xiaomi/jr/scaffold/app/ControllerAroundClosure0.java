/*
 * AspectJ around closure whose run ignores its args parameter and logs at debug level. It takes
 * the message from state[1] and the options from state[2] of the array given to the constructor,
 * then returns null.
 */
package com.xiaomi.jr.scaffold.app;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.MifiLog;

import org.aspectj.runtime.internal.AroundClosure;

public class ControllerAroundClosure0 extends AroundClosure {
    public ControllerAroundClosure0(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(3076);
        Object[] state = this.state;
        MifiLog.d((String) state[1], (String[]) state[2]);
        AppMethodBeat.B(3076);
        return null;
    }
}
