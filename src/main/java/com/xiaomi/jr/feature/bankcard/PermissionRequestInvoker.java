package com.xiaomi.jr.feature.bankcard;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Unpacks state in fixed order (activity, String, String array, join point) and passes it to
 * aspectLogDebug. Always returns null.
 */
public class PermissionRequestInvoker extends AroundClosure {
    public PermissionRequestInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        BankCardSelectSourceActivity.aspectLogDebug((BankCardSelectSourceActivity) state[0], (String) state[1], (String[]) state[2], (JoinPoint) state[3]);
        return null;
    }
}
