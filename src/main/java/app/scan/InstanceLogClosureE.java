/*
 * Around-advice closure: run casts its state slots to target, message, options and join point,
 * passes them to LogAspectTarget.logInstanceE, and returns null.
 */
package app.scan;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class InstanceLogClosureE extends AroundClosure {
    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        AppMethodBeat.i(74328);
        Object[] state = this.state;
        LogAspectTarget.logInstanceE((LogAspectTarget) state[0], (String) state[1], (String[]) state[2], (JoinPoint) state[3]);
        AppMethodBeat.o(74328);
        return null;
    }

    /**
     * The state order must match run's casts, or run throws ClassCastException.
     */
    public InstanceLogClosureE(Object[] state) {
        super(state);
    }
}
