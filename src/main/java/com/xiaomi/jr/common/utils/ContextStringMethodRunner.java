/*
 * Around-closure whose run passes the Context at state index 0 and the JoinPoint at index 1 to
 * DeviceIdUtils.getStringForContext and returns that String. The args handed to run are not read,
 * and run declares Throwable so anything thrown passes through.
 */
package com.xiaomi.jr.common.utils;

import android.content.Context;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// AspectJ around-closure that runs the original advised call.
public class ContextStringMethodRunner extends AroundClosure {
  @ Override
    public Object run(Object[] args) throws Throwable {
        AppMethodBeat.x(12253);
        Object[] state = this.state;
        String result = DeviceIdUtils.getStringForContext((Context) state[0], (JoinPoint) state[1]);
        AppMethodBeat.B(12253);
        return result;
    }

    public ContextStringMethodRunner(Object[] state) {
        super(state);
    }
}
