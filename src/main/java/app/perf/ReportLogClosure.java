/*
 * Around-closure that lets MifiLogAspect proceed into PerfReporter's log call: run unpacks
 * reporter, message, options and join point from its state array, in that order, and passes them
 * to logWithOptions.
 */
package app.perf;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReportLogClosure extends AroundClosure {
    public ReportLogClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(2583);
        Object[] state = this.state;
        PerfReporter.logWithOptions((PerfReporter) state[0], (String) state[1], (String[]) state[2], (JoinPoint) state[3]);
        AppMethodBeat.B(2583);
        return null;
    }
}
