/*
 * Around closure that, when the advice proceeds, passes the message, options and join point held
 * in its state to WebResourceInterceptor.logMessage and returns null.
 */
package com.xiaomi.jr.web.webkit;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LogMessageClosure extends AroundClosure {
    public LogMessageClosure(Object[] objs) {
        super(objs);
    }

    @Override
    public java.lang.Object run(Object[] dispatchState) {
        AppMethodBeat.x(36197);
        Object[] previousState = this.state;
        // State must hold exactly these three values in this order; the dispatchState argument is
        // ignored.
        WebResourceInterceptor.logMessage((String) previousState[0], (String[]) previousState[1], (JoinPoint) previousState[2]);
        AppMethodBeat.B(36197);
        return null;
    }
}
