package gslb;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReportStartClosure extends AroundClosure {
    @Override
    public Object run(Object[] objArr) {
        // Ignores objArr; state holds the GslbReporter, then message, options and join point in
        // slots 0 to 3.
        AppMethodBeat.x(48039);
        Object[] objArr2 = this.state;
        GslbReporter.reportStart((GslbReporter) objArr2[0], (String) objArr2[1], (String[]) objArr2[2], (JoinPoint) objArr2[3]);
        AppMethodBeat.B(48039);
        return null;
    }

    public ReportStartClosure(Object[] objArr) {
        super(objArr);
    }
}
