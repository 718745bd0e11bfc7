/*
 * An AspectJ around-closure that unpacks receiver, message, options and join point from state
 * indexes 0 to 3, calls UserPresentReceiver.logVisibleState, and returns null.
 */
package com.xiaomi.jr.guard;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LogVisibleClosure extends AroundClosure {

    public LogVisibleClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        UserPresentReceiver.logVisibleState((com.xiaomi.jr.guard.UserPresentReceiver) state[0], (java.lang.String) state[1], (java.lang.String[]) state[2], (JoinPoint) state[3]);
        return null;
    }
}
