package com.xiaomi.jr.app.settings;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around closure that forwards the captured join point state to the woven call
public class LockPatternLogClosure extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // State layout must match where the closure is built: [0] LockPatternSettingFragment, [1]
        // String, [2] String[], [3] JoinPoint. Otherwise the casts fail.
        LockPatternSettingFragment.logMifiMessage((LockPatternSettingFragment)state[0], (String)state[1], (String[])state[2], (JoinPoint)state[3]);
        return null;
    }

    public LockPatternLogClosure(Object[] state) {
        super(state);
    }
}
