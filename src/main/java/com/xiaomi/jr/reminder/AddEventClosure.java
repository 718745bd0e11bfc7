/*
 * Wraps a deferred SessionTracker.addEvent call as an AspectJ around-closure, unpacking the
 * tracker, two arguments and the join point from its state array.
 */
package com.xiaomi.jr.reminder;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AddEventClosure extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        SessionTracker sessionTracker = (SessionTracker) this.state[0];
        SessionTracker.addEvent(sessionTracker, (String) this.state[1], (String[]) this.state[2], (JoinPoint) this.state[3]);
        return null;
    }

    public AddEventClosure(Object[] state) {
        super(state);
    }
}
