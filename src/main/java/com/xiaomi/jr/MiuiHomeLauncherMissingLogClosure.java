/*
 * Holds a tag, a string array and the join point in state for
 * MiuiHomeUtils.mainLauncherMissingLogBody.
 */
package com.xiaomi.jr;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ around closure.
 * @see MiuiHomeUtils#mainLauncherMissingLogBody(String, String[], JoinPoint)
 */
public class MiuiHomeLauncherMissingLogClosure extends AroundClosure {
    public MiuiHomeLauncherMissingLogClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The arguments run receives are ignored, and it always returns null.
        MiuiHomeUtils.mainLauncherMissingLogBody((String) state[0], (String[]) state[1], (JoinPoint) state[2]);
        return null;
    }
}
