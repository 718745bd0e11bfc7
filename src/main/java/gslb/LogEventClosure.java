package gslb;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LogEventClosure extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        // Ignores args; state holds the EventRecord, then message, options and join point in
        // slots 0 to 3.
        AppMethodBeat.x(48657);
        Object[] state = this.state;
        EventRecord.logEvent((EventRecord) state[0], (String) state[1], (String[]) state[2], (JoinPoint) state[3]);
        AppMethodBeat.B(48657);
        return null;
    }

    public LogEventClosure(Object[] state) {
        super(state);
    }
}
