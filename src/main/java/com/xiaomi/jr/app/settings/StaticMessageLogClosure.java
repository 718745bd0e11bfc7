package com.xiaomi.jr.app.settings;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around closure that forwards the captured join point state to the woven call
public class StaticMessageLogClosure extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // No target object here: [0] String, [1] String[], [2] JoinPoint. The order must match
        // where the closure is built.
        SettingsFragment.logStaticMessage((String)state[0], (String[])state[1], (JoinPoint)state[2]);
        return null;
    }

    public StaticMessageLogClosure(Object[] state) {
        super(state);
    }
}
