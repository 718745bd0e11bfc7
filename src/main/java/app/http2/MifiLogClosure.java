package app.http2;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MifiLogClosure extends AroundClosure {

    @Override
    public Object run(Object[] state) {
        AppMethodBeat.x(43394);
        Object[] state2 = this.state;
        // Indices follow the array built in MifiHttpCallback.reportFailure; reordering either side
        // throws ClassCastException here.
        MifiHttpCallback.logMessage((MifiHttpCallback) state2[0], (String) state2[1], (String[]) state2[2], (JoinPoint) state2[3]);
        AppMethodBeat.B(43394);
        return null;
    }

    public MifiLogClosure(Object[] state) {
        super(state);
    }

}
