/*
 * Holds a tag, a string array and the join point in state for
 * MiuiHomeUtils.invocationTargetLogBody.
 */
package com.xiaomi.jr;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ around closure.
 * @see MiuiHomeUtils#invocationTargetLogBody(String, String[], JoinPoint)
 */
public class MiuiHomeInvocationTargetLogClosure extends AroundClosure {
    public MiuiHomeInvocationTargetLogClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The arguments run receives are ignored, and it always returns null.
        MiuiHomeUtils.invocationTargetLogBody((String) state[0], (String[]) state[1], (JoinPoint) state[2]);
        return null;
    }
}
