/*
 * Around-advice closure: run casts its state slots to target, message, options and join point,
 * passes them to LogAspectTarget.logInstanceT, and returns null.
 */
package app.scan;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class InstanceLogClosureT extends AroundClosure {
    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        AppMethodBeat.i(74287);
        Object[] state = this.state;
        LogAspectTarget.logInstanceT((LogAspectTarget) state[0], (String) state[1], (String[]) state[2], (JoinPoint) state[3]);
        AppMethodBeat.o(74287);
        return null;
    }

    /**
     * The state order must match run's casts, or run throws ClassCastException.
     */
    public InstanceLogClosureT(Object[] state) {
        super(state);
    }
}
