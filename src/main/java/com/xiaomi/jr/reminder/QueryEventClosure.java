package com.xiaomi.jr.reminder;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class QueryEventClosure extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        // The state layout is the tracker, the query argument, then the join point. The args
        // argument is ignored.
        SessionTracker sessionTracker = (SessionTracker) this.state[0];
        return org.aspectj.runtime.internal.Conversions.booleanObject(SessionTracker.queryEvent(sessionTracker,
                org.aspectj.runtime.internal.Conversions.longValue(this.state[1]), (JoinPoint) this.state[2]));
    }

    public QueryEventClosure(Object[] state) {
        super(state);
    }
}
