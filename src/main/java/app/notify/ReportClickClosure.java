/*
 * Stores a String, a String array and a JoinPoint, in that order, and when run passes them to
 * StatTracker.reportClick; the run arguments are ignored and it returns null.
 */
package app.notify;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReportClickClosure extends AroundClosure {
    public ReportClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(19263);
        Object[] state = this.state;
        StatTracker.reportClick((String) state[0], (String[]) state[1], (JoinPoint) state[2]);
        AppMethodBeat.B(19263);
        return null;
    }
}
