package gslb;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReportRetryClosure extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        // Ignores args; state holds the GslbReporter, then message, options and join point in
        // slots 0 to 3.
        AppMethodBeat.x(48027);
        Object[] state = this.state;
        GslbReporter.reportRetry((GslbReporter) state[0], (String) state[1], (String[]) state[2], (JoinPoint) state[3]);
        AppMethodBeat.B(48027);
        return null;
    }

    public ReportRetryClosure(Object[] state) {
        super(state);
    }
}
