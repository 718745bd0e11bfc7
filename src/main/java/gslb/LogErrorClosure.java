package gslb;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LogErrorClosure extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        // Ignores args; state slots 0 to 2 must match the array built in GslbInfo.load.
        AppMethodBeat.x(47767);
        Object[] state = this.state;
        GslbInfo.logMessage((String) state[0], (String[]) state[1], (JoinPoint) state[2]);
        AppMethodBeat.B(47767);
        return null;
    }

    public LogErrorClosure(Object[] args) {
        super(args);
    }
}
