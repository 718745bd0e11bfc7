/*
 * Around-advice closure: run casts its state slots to target, message, options and join point,
 * passes them to LogAspectTarget.logInstanceC, and returns null.
 */
package app.scan;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class InstanceLogClosureC extends AroundClosure {
    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        AppMethodBeat.i(74306);
        Object[] state = this.state;
        LogAspectTarget.logInstanceC((LogAspectTarget) state[0], (String) state[1], (String[]) state[2], (JoinPoint) state[3]);
        AppMethodBeat.o(74306);
        return null;
    }

    /**
     * The state order must match run's casts, or run throws ClassCastException.
     */
    public InstanceLogClosureC(Object[] state) {
        super(state);
    }
}
