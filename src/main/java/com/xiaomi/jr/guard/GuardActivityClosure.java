/*
 * An AspectJ around-closure whose run ignores its arguments, passes the string at state index 1
 * and the string array at index 2 to MifiLog.i, and returns null.
 */
package com.xiaomi.jr.guard;

import com.xiaomi.jr.common.utils.MifiLog;
import org.aspectj.runtime.internal.AroundClosure;

public class GuardActivityClosure extends AroundClosure {

    public GuardActivityClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MifiLog.i((String) state[1], (String[]) state[2]);
        return null;
    }
}
