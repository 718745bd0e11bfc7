package com.xiaomi.jr.feature.bankcard;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * State holds the activity twice and the join point; run calls openGallery on the activity in
 * state[1]. Returns null.
 */
public class ActivityResumeInvoker extends AroundClosure {
    public ActivityResumeInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ((BankCardSelectSourceActivity) state[1]).openGallery();
        return null;
    }
}
