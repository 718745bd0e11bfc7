/*
 * Around-closure whose run passes the Context at state index 0 and the JoinPoint at index 1 to
 * NetworkUtils.resolveNetworkClass and returns the String it gives. The args handed to run are not
 * read.
 */
package com.xiaomi.jr.common.utils;

import android.content.Context;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// AspectJ around-closure that runs the original advised call.
public class ContextStringMethodRunner2 extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(15576);
        Object[] state = this.state;
        String result = NetworkUtils.resolveNetworkClass((Context) state[0], (JoinPoint) state[1]);
        AppMethodBeat.B(15576);
        return result;
    }

    public ContextStringMethodRunner2(Object[] state) {
        super(state);
    }
}
