/*
 * An AspectJ around-closure that unpacks receiver, message, options and join point from state
 * indexes 0 to 3, calls UserPresentReceiver.logUserPresentScene, and returns null.
 */
package com.xiaomi.jr.guard;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LogUserPresentClosure extends AroundClosure {

    public LogUserPresentClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        UserPresentReceiver.logUserPresentScene((com.xiaomi.jr.guard.UserPresentReceiver) state[0], (java.lang.String) state[1], (java.lang.String[]) state[2], (JoinPoint) state[3]);
        return null;
    }
}
