package com.xiaomi.jr.web.webkit;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.MifiLog;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Replays MifiLog.d for the around advice. State must be the client, message, options and join
 * point, in that order.
 */
public class WebViewClientFirstLogClosure extends AroundClosure {
    public WebViewClientFirstLogClosure(Object[] objs) {
        super(objs);
    }

    @Override
    public java.lang.Object run(Object[] dispatchState) {
        AppMethodBeat.x(36296);
        Object[] previousState = this.state;
        MifiLog.d((String) previousState[1], (String[]) previousState[2]);
        AppMethodBeat.B(36296);
        return null;
    }
}
