/*
 * Around-advice closure with no target instance: run casts three state slots (message, options,
 * join point), passes them to LogAspectTarget.logStaticString, and returns null.
 */
package app.scan;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class StaticStringLogClosure extends AroundClosure {
    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        AppMethodBeat.i(74270);
        Object[] state = this.state;
        LogAspectTarget.logStaticString((String) state[0], (String[]) state[1], (JoinPoint) state[2]);
        AppMethodBeat.o(74270);
        return null;
    }

    /**
     * The state order must match run's casts, or run throws ClassCastException.
     */
    public StaticStringLogClosure(Object[] state) {
        super(state);
    }
}
