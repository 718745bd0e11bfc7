package com.xiaomi.jr.guard;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GuardActivityClosure extends AroundClosure {

    public GuardActivityClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Index 0 must be the GuardActivity instance, followed by message, options and join point.
        GuardActivity.logInfoAdviceWithActivityAlt((com.xiaomi.jr.guard.GuardActivity) state[0], (java.lang.String) state[1], (java.lang.String[]) state[2], (JoinPoint) state[3]);
        return null;
    }
}
