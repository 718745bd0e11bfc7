package gslb;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RequestLogClosure extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        // Ignores args; state holds the RequestRecord, then message, options and join point in
        // slots 0 to 3.
        AppMethodBeat.x(47883);
        Object[] state = this.state;
        RequestRecord.logRequest((RequestRecord) state[0], (String) state[1], (String[]) state[2], (JoinPoint) state[3]);
        AppMethodBeat.B(47883);
        return null;
    }

    public RequestLogClosure(Object[] state) {
        super(state);
    }
}
