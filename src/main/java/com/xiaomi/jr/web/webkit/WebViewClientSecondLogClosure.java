package com.xiaomi.jr.web.webkit;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Replays logSecondCall for the around advice. State must be the client, message, options and join
 * point, in that order.
 */
public class WebViewClientSecondLogClosure extends AroundClosure {
    public WebViewClientSecondLogClosure(Object[] objs) {
        super(objs);
    }

    @Override
    public java.lang.Object run(Object[] dispatchState) {
        AppMethodBeat.x(36305);
        Object[] previousState = this.state;
        WebViewClient.logSecondCall((WebViewClient) previousState[0], (String) previousState[1], (String[]) previousState[2], (JoinPoint) previousState[3]);
        AppMethodBeat.B(36305);
        return null;
    }
}
