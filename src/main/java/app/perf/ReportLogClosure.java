package app.perf;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReportLogClosure extends AroundClosure {
    public ReportLogClosure(Object[] args) {
        super(args);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        AppMethodBeat.x(2583);
        Object[] objArr = this.state;
        // The state array must hold the reporter, message, options and join point in that order,
        // or these casts fail.
        PerfReporter.logWithOptions((PerfReporter) objArr[0], (String) objArr[1], (String[]) objArr[2], (JoinPoint) objArr[3]);
        AppMethodBeat.B(2583);
        return null;
    }
}
