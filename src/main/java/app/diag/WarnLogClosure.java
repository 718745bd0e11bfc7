package app.diag;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WarnLogClosure extends AroundClosure {
    public WarnLogClosure(java.lang.Object[] args) {
        super(args);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        AppMethodBeat.x(80267);
        Object[] objArr = this.state;
        // Reads message, throwable, options and join point from state by position. The array must
        // keep exactly this order.
        DeviceDiagnostics.logWarn((String) objArr[0], (Throwable) objArr[1], (String[]) objArr[2], (JoinPoint) objArr[3]);
        AppMethodBeat.B(80267);
        return null;
    }
}
