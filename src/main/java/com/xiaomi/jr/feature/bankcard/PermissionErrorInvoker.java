package com.xiaomi.jr.feature.bankcard;

import com.xiaomi.jr.common.utils.MifiLog;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Unpacks state in fixed order (activity, String, Throwable, String array, join point) and passes
 * it to MifiLog.w. Returns null.
 */
public class PermissionErrorInvoker extends AroundClosure {
    public PermissionErrorInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MifiLog.w((String) state[1], (Throwable) state[2], (String[]) state[3]);
        return null;
    }
}
