package com.xiaomi.jr.card.detect;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.MifiLog;

import org.aspectj.runtime.internal.AroundClosure;

public class DetectNestedCClosure extends AroundClosure {
    public DetectNestedCClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(33661);

        Object[] state = this.state;
        // Reads state by position (thread, message, string array, join point) and ignores args.
        MifiLog.d((String) state[1], (String[]) state[2]);
        AppMethodBeat.B(33661);
        return null;
    }
}
