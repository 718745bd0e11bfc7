package gslb;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** AspectJ around-closure that performs the woven {@link LogUtil#verbose} call. */
public class LogVerboseClosure extends AroundClosure {
    /**
     * Ignores args and reads message, options and join point from state slots 0 to 2, so the
     * creator must keep that order.
     */
    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(47568);
        Object[] state = this.state;
        LogUtil.verbose((String) state[0], (String[]) state[1], (JoinPoint) state[2]);
        AppMethodBeat.B(47568);
        return null;
    }

    public LogVerboseClosure(Object[] state) {
        super(state);
    }
}
