/*
 * AspectJ around-closure that replays a deferred MifiLog.d call: run ignores its args, unpacks
 * message, options and join point from the state array in that order, and returns null.
 */
package com.xiaomi.jr.app.screenshot;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs the woven MifiLog.d call of ScreenShotMonitor.
 */
public class ScreenShotCallClosure extends AroundClosure {

    public ScreenShotCallClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(9049);
        Object[] state = this.state;
        ScreenShotMonitor.logCall((String) state[0], (String[]) state[1], (JoinPoint) state[2]);
        AppMethodBeat.B(9049);
        return null;
    }
}
