package com.xiaomi.jr.common.utils;

import android.content.Context;
import android.net.NetworkInfo;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// AspectJ around-closure that runs the original advised call.
public class NetworkInfoMethodRunner extends AroundClosure {
    /**
     * Reads this.state, not the argument: index 0 is the Context, index 1 the join point for
     * resolveNetworkInfo.
     */
    @Override
    public Object run(Object[] state) {
        AppMethodBeat.x(15551);
        Object[] state2 = this.state;
        NetworkInfo m_method = NetworkUtils.resolveNetworkInfo((Context) state2[0], (JoinPoint) state2[1]);
        AppMethodBeat.B(15551);
        return m_method;
    }

    public NetworkInfoMethodRunner(Object[] state) {
        super(state);
    }
}
