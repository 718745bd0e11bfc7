package gslb;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReportSuccessClosure extends AroundClosure {
    @Override
    public Object run(Object[] objArr) {
        // Ignores objArr; state holds the GslbReporter, then message, options and join point in
        // slots 0 to 3.
        AppMethodBeat.x(47975);
        Object[] objArr2 = this.state;
        GslbReporter.reportSuccess((GslbReporter) objArr2[0], (String) objArr2[1], (String[]) objArr2[2], (JoinPoint) objArr2[3]);
        AppMethodBeat.B(47975);
        return null;
    }

    public ReportSuccessClosure(Object[] objArr) {
        super(objArr);
    }
}
