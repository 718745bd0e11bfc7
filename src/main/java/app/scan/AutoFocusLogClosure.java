/*
 * Around-advice closure built in onAutoFocus: run casts its four state slots and passes them to
 * AutoFocusCallback.logMessage, then returns null.
 */
package app.scan;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AutoFocusLogClosure extends AroundClosure {
    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        AppMethodBeat.i(74152);
        Object[] state = this.state;
        AutoFocusCallback.logMessage((AutoFocusCallback) state[0], (String) state[1], (String[]) state[2], (JoinPoint) state[3]);
        AppMethodBeat.o(74152);
        return null;
    }

    /**
     * The state order must match run's casts (callback, message, options, join point), or run
     * throws ClassCastException.
     */
    public AutoFocusLogClosure(Object[] state) {
        super(state);
    }
}
