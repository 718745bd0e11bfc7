package com.xiaomi.jr.feature.bankcard;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Unpacks state in fixed order (activity, String, Throwable, String array, join point) and passes
 * it to aspectLogWarn. Returns null.
 */
public class PermissionErrorInvoker extends AroundClosure {
    public PermissionErrorInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        BankCardSelectSourceActivity.aspectLogWarn((BankCardSelectSourceActivity) state[0], (String) state[1], (Throwable) state[2], (String[]) state[3], (JoinPoint) state[4]);
        return null;
    }
}
