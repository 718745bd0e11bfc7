/*
 * An AroundClosure that, when the logging aspect proceeds, unpacks the state array built in
 * WXEntryActivityImpl.onCreate and makes the MifiLog.d call through logMessage_aroundBody1$advice.
 */
package com.xiaomi.jr.weixin;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WXEntryLogClosure extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(61020);
        Object[] state = this.state;
        WXEntryActivityImpl outer = (WXEntryActivityImpl) state[0];
        WXEntryActivityImpl.logMessage_aroundBody1$advice(outer, (String) state[1], (String[]) state[2],
                (JoinPoint) state[3]);
        AppMethodBeat.B(61020);
        // Returns null because the wrapped call returns void.
        return null;
    }

    public WXEntryLogClosure(Object[] args) {
        super(args);
    }
}
