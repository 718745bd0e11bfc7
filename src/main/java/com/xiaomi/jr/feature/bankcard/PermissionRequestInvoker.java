package com.xiaomi.jr.feature.bankcard;

import com.xiaomi.jr.common.utils.MifiLog;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Unpacks state in fixed order (activity, String, String array, join point) and passes message and
 * options to MifiLog.d. Always returns null.
 */
public class PermissionRequestInvoker extends AroundClosure {
    public PermissionRequestInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MifiLog.d((String) state[1], (String[]) state[2]);
        return null;
    }
}
