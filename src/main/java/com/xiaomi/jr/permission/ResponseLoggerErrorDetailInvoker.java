/*
 * Proceeds from the log aspect to ResponseLogger.logError, passing a ResponseLogger receiver
 * together with its message, options and join point.
 */
package com.xiaomi.jr.permission;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around closure that runs the wrapped log call of {@link PermissionUtil.ResponseLogger#logErrorDetail}. */
public class ResponseLoggerErrorDetailInvoker extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(84899);
        Object[] state = this.state;
        // This closure uses four slots, not three: slot 0 is the receiver, so the state must be
        // packed as {logger, message, options, joinPoint}.
        ResponseLogger.logError((ResponseLogger) state[0], (String) state[1], (String[]) state[2], (JoinPoint) state[3]);
        AppMethodBeat.B(84899);
        return null;
    }

    public ResponseLoggerErrorDetailInvoker(Object[] state) {
        super(state);
    }
}
