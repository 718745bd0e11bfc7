/*
 * Stores a String, a String array and a JoinPoint, in that order, and when run passes them to
 * StatTracker.reportShow; the run arguments are ignored and it returns null.
 */
package app.notify;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReportShowClosure extends AroundClosure {
    public ReportShowClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(19181);
        Object[] state = this.state;
        StatTracker.reportShow((String) state[0], (String[]) state[1], (JoinPoint) state[2]);
        AppMethodBeat.B(19181);
        return null;
    }
}
