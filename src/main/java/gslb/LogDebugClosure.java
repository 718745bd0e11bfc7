package gslb;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LogDebugClosure extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        // Ignores args; state slots 0 to 2 hold message, options and join point, in that order.
        AppMethodBeat.x(47576);
        Object[] state = this.state;
        LogUtil.debug((String) state[0], (String[]) state[1], (JoinPoint) state[2]);
        AppMethodBeat.B(47576);
        return null;
    }

    public LogDebugClosure(Object[] state) {
        super(state);
    }
}
