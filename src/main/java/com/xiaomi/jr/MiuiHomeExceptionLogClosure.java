/*
 * Holds a tag, a string array and the join point in state for MiuiHomeUtils.exceptionLogBody.
 */
package com.xiaomi.jr;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ around closure.
 * @see MiuiHomeUtils#exceptionLogBody(String, String[], JoinPoint)
 */
public class MiuiHomeExceptionLogClosure extends AroundClosure {
    public MiuiHomeExceptionLogClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The arguments run receives are ignored, and it returns null.
        MiuiHomeUtils.exceptionLogBody((String) state[0], (String[]) state[1], (JoinPoint) state[2]);
        return null;
    }
}
