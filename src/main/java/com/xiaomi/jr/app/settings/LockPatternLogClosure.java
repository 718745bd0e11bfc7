package com.xiaomi.jr.app.settings;

import com.xiaomi.jr.common.utils.MifiLog;
import org.aspectj.runtime.internal.AroundClosure;

// Around closure that forwards the captured join point state to the woven call
public class LockPatternLogClosure extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // State layout must match where the closure is built: [0] LockPatternSettingFragment, [1]
        // String, [2] String[], [3] JoinPoint. Otherwise the casts fail.
        MifiLog.d((String) state[1], (String[]) state[2]);
        return null;
    }

    public LockPatternLogClosure(Object[] state) {
        super(state);
    }
}
