package com.xiaomi.jr.feature.bankcard;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Casts state[0] and state[1] to BankCardSelectSourceActivity and state[2] to JoinPoint, then
 * calls aspectOpenGallery. Returns null.
 */
public class ActivityResumeInvoker extends AroundClosure {
    public ActivityResumeInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        BankCardSelectSourceActivity.aspectOpenGallery((BankCardSelectSourceActivity) state[0], (BankCardSelectSourceActivity) state[1], (JoinPoint) state[2]);
        return null;
    }
}
