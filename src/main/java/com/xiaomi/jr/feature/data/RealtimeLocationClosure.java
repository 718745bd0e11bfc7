/*
 * When run, calls getRealtimeLocation on the Data object in state slot 0 with the HybridContext in
 * slot 1; the args array is ignored.
 */
package com.xiaomi.jr.feature.data;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.hybrid.HybridContext;
import com.xiaomi.jr.hybrid.HybridResponse;

import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that invokes the original getRealtimeLocation body.
public class RealtimeLocationClosure extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        AppMethodBeat.enter(58708);
        Object[] state = this.state;
        HybridResponse response = ((Data) state[0]).getRealtimeLocation((HybridContext) state[1]);
        AppMethodBeat.exit(58708);
        return response;
    }

    /**
     * The state array is kept by AroundClosure and read back by run, so it must be built in that
     * order.
     */
    public RealtimeLocationClosure(Object[] state) {
        super(state);
    }
}
