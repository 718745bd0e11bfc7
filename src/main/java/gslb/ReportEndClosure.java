package gslb;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReportEndClosure extends AroundClosure {
    @Override
    public Object run(Object[] objArr) {
        // Ignores objArr; state holds the GslbReporter, then message, options and join point in
        // slots 0 to 3.
        AppMethodBeat.x(48050);
        Object[] objArr2 = this.state;
        GslbReporter.reportEnd((GslbReporter) objArr2[0], (String) objArr2[1], (String[]) objArr2[2], (JoinPoint) objArr2[3]);
        AppMethodBeat.B(48050);
        return null;
    }

    public ReportEndClosure(Object[] objArr) {
        super(objArr);
    }
}
