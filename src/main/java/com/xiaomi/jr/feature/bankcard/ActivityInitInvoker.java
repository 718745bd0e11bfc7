package com.xiaomi.jr.feature.bankcard;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Casts state[0] and state[1] to BankCardSelectSourceActivity and state[2] to JoinPoint, then
 * calls aspectOpenCamera. Returns null.
 */
public class ActivityInitInvoker extends AroundClosure {
    public ActivityInitInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        BankCardSelectSourceActivity.aspectOpenCamera((BankCardSelectSourceActivity) state[0], (BankCardSelectSourceActivity) state[1], (JoinPoint) state[2]);
        return null;
    }
}
