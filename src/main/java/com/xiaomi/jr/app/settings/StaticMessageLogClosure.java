package com.xiaomi.jr.app.settings;

import com.xiaomi.jr.common.utils.MifiLog;
import org.aspectj.runtime.internal.AroundClosure;

// Around closure that forwards the captured join point state to the woven call
public class StaticMessageLogClosure extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // No target object here: [0] String, [1] String[], [2] JoinPoint. The order must match
        // where the closure is built.
        MifiLog.d((String) state[0], (String[]) state[1]);
        return null;
    }

    public StaticMessageLogClosure(Object[] state) {
        super(state);
    }
}
