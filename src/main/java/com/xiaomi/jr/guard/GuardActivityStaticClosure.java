/*
 * An AspectJ around-closure whose run ignores its arguments, passes the string at state index 0
 * and the string array at index 1 to MifiLog.i, and returns null.
 */
package com.xiaomi.jr.guard;

import com.xiaomi.jr.common.utils.MifiLog;
import org.aspectj.runtime.internal.AroundClosure;

public class GuardActivityStaticClosure extends AroundClosure {

    public GuardActivityStaticClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MifiLog.i((String) state[0], (String[]) state[1]);
        return null;
    }
}
