package com.xiaomi.jr.reminder;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UpdateEventClosure extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        // The state layout must be the tracker, id, string array, then join point. The args
        // argument is ignored.
        SessionTracker sessionTracker = (SessionTracker) this.state[0];
        SessionTracker.updateEvent(sessionTracker, (String) this.state[1], (String[]) this.state[2], (JoinPoint) this.state[3]);
        return null;
    }

    public UpdateEventClosure(Object[] state) {
        super(state);
    }
}
