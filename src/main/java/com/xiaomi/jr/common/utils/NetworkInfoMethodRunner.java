/*
 * Around-closure whose run passes the Context at state index 0 and the JoinPoint at index 1 to
 * NetworkUtils.resolveNetworkInfo and returns the NetworkInfo it gives. The args handed to run are
 * not read, so all input comes from the constructor's state array.
 */
package com.xiaomi.jr.common.utils;

import android.content.Context;
import android.net.NetworkInfo;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// AspectJ around-closure that runs the original advised call.
public class NetworkInfoMethodRunner extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(15551);
        Object[] state = this.state;
        NetworkInfo result = NetworkUtils.resolveNetworkInfo((Context) state[0], (JoinPoint) state[1]);
        AppMethodBeat.B(15551);
        return result;
    }

    public NetworkInfoMethodRunner(Object[] state) {
        super(state);
    }
}
