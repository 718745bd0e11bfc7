package com.xiaomi.jr.common.utils;

import android.content.Context;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// AspectJ around-closure that runs the original advised call.
public class ContextStringMethodRunner extends AroundClosure {
  /**
   * Reads this.state, not the argument: index 0 is the Context, index 1 the join point for
   * getStringForContext.
   */
  @ Override
    public Object run(Object[] state) throws Throwable {
        AppMethodBeat.x(12253);
        Object[] state2 = this.state;
        String m_method = DeviceIdUtils.getStringForContext((Context) state2[0], (JoinPoint) state2[1]);
        AppMethodBeat.B(12253);
        return m_method;
    }

    public ContextStringMethodRunner(Object[] state) {
        super(state);
    }
}
