/*
 * Stores a String, a String array and a JoinPoint, in that order, and when run passes them to
 * StatTracker.reportClose; the run arguments are ignored and it returns null.
 */
package app.notify;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReportCloseClosure extends AroundClosure {
    public ReportCloseClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(19297);
        Object[] state = this.state;
        StatTracker.reportClose((String) state[0], (String[]) state[1], (JoinPoint) state[2]);
        AppMethodBeat.B(19297);
        return null;
    }
}
