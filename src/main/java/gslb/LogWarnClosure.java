package gslb;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LogWarnClosure extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        // Ignores args; state slots 0 to 2 hold message, options and join point, in that order.
        AppMethodBeat.x(47589);
        Object[] state = this.state;
        LogUtil.warn((String) state[0], (String[]) state[1], (JoinPoint) state[2]);
        AppMethodBeat.B(47589);
        return null;
    }

    public LogWarnClosure(Object[] state) {
        super(state);
    }
}
