/*
 * An AspectJ around-closure that unpacks receiver, message, options and join point from state
 * indexes 0 to 3, calls UserPresentReceiver.logBroadcastAction with them, and returns null.
 */
package com.xiaomi.jr.guard;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LogBroadcastClosure extends AroundClosure {

    public LogBroadcastClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        UserPresentReceiver.logBroadcastAction((com.xiaomi.jr.guard.UserPresentReceiver) state[0], (java.lang.String) state[1], (java.lang.String[]) state[2], (JoinPoint) state[3]);
        return null;
    }
}
