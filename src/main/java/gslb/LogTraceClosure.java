package gslb;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LogTraceClosure extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        // Ignores args; state slots 0 to 2 hold message, options and join point, in that order.
        AppMethodBeat.x(48010);
        Object[] state = this.state;
        GslbReporter.logTrace((String) state[0], (String[]) state[1], (JoinPoint) state[2]);
        AppMethodBeat.B(48010);
        return null;
    }

    public LogTraceClosure(Object[] state) {
        super(state);
    }
}
