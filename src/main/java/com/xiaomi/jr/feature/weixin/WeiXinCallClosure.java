/*
 * Around-closure for the MifiLog call in the WeiXin subscribe callback: run ignores its argument
 * and forwards state slots 0 to 2 (message, options, join point) to WeiXin.logAroundBody,
 * returning null.
 */
package com.xiaomi.jr.feature.weixin;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WeiXinCallClosure extends AroundClosure {
    public WeiXinCallClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(8796);
        Object[] state = this.state;
        WeiXin.logAroundBody((String) state[0], (String[]) state[1], (JoinPoint) state[2]);
        AppMethodBeat.B(8796);
        return null;
    }
}
