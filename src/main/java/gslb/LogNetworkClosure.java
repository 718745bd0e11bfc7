package gslb;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LogNetworkClosure extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        // Ignores args; state slots 0 to 2 hold message, options and join point, in that order.
        AppMethodBeat.x(47989);
        Object[] state = this.state;
        GslbReporter.logNetwork((String) state[0], (String[]) state[1], (JoinPoint) state[2]);
        AppMethodBeat.B(47989);
        return null;
    }

    public LogNetworkClosure(Object[] state) {
        super(state);
    }
}
