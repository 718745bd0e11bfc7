package app.diag;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TraceLogClosure extends AroundClosure {
    public TraceLogClosure(java.lang.Object[] args) {
        super(args);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        AppMethodBeat.x(80322);
        Object[] objArr = this.state;
        // State order is message, throwable, options, join point. The closure's array must be
        // filled in that order for these casts.
        DeviceDiagnostics.logTrace((String) objArr[0], (Throwable) objArr[1], (String[]) objArr[2], (JoinPoint) objArr[3]);
        AppMethodBeat.B(80322);
        return null;
    }
}
