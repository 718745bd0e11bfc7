package gslb;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ResponseLogClosure extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        // Ignores args; state holds the RequestRecord, then message, options and join point in
        // slots 0 to 3.
        AppMethodBeat.x(47898);
        Object[] state = this.state;
        RequestRecord.logResponse((RequestRecord) state[0], (String) state[1], (String[]) state[2], (JoinPoint) state[3]);
        AppMethodBeat.B(47898);
        return null;
    }

    public ResponseLogClosure(Object[] state) {
        super(state);
    }
}
