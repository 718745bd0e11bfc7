package com.xiaomi.jr.feature.data;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.hybrid.HybridContext;
import com.xiaomi.jr.hybrid.HybridResponse;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that invokes the original getRealtimeLocation body.
public class RealtimeLocationClosure extends AroundClosure {
    @Override
    public Object run(Object[] objArr) {
        AppMethodBeat.enter(58708);
        Object[] state = this.state;
        HybridResponse response = Data.getRealtimeLocation_aroundBody0((Data) state[0], (HybridContext) state[1], (JoinPoint) state[2]);
        AppMethodBeat.exit(58708);
        return response;
    }

    public RealtimeLocationClosure(Object[] objArr) {
        super(objArr);
    }
}
