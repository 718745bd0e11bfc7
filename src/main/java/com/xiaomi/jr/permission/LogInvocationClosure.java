/*
 * Closure that hands its captured log state to PermissionGate.logMessage and returns null.
 */
package com.xiaomi.jr.permission;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;

public class LogInvocationClosure extends org.aspectj.runtime.internal.AroundClosure {
    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(86007);
        // Expects the message, the tags array and the JoinPoint at indexes 0 to 2; any other types
        // there fail the casts.
        Object[] state = this.state;
        PermissionGate.logMessage((String) state[0], (String[]) state[1], (JoinPoint) state[2]);
        AppMethodBeat.B(86007);
        return null;
    }

    public LogInvocationClosure(Object[] state) {
        super(state);
    }

}
