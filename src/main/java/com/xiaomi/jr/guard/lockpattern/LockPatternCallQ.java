package com.xiaomi.jr.guard.lockpattern;

import com.xiaomi.jr.common.utils.MifiLog;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that runs the original call body with the captured arguments.
public class LockPatternCallQ extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        // Expects state as a String, a String array, then the join point; a different order fails
        // the casts.
        Object[] state = this.state;
        MifiLog.d((String) state[0], (String[]) state[1]);
        // Always returns null, so the advice's proceed call yields no value.
        return null;
    }

    public LockPatternCallQ(Object[] state) {
        super(state);
    }
}
