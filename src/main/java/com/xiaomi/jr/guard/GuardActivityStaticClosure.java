package com.xiaomi.jr.guard;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GuardActivityStaticClosure extends AroundClosure {

    public GuardActivityStaticClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Static call with no instance slot, so the state is message, options and join point.
        GuardActivity.logInfoAdvice((java.lang.String) state[0], (java.lang.String[]) state[1], (JoinPoint) state[2]);
        return null;
    }
}
