package app.diag;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FatalLogClosure extends AroundClosure {
    public FatalLogClosure(java.lang.Object[] args) {
        super(args);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        AppMethodBeat.x(80301);
        Object[] objArr = this.state;
        // Unpacks state as message, throwable, options and join point. Building the array in any
        // other order breaks this call.
        DeviceDiagnostics.logFatal((String) objArr[0], (Throwable) objArr[1], (String[]) objArr[2], (JoinPoint) objArr[3]);
        AppMethodBeat.B(80301);
        return null;
    }
}
