package app.diag;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DebugLogClosure extends AroundClosure {
    public DebugLogClosure(java.lang.Object[] args) {
        super(args);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        AppMethodBeat.x(80230);
        Object[] objArr = this.state;
        // State order is message, throwable, options, join point. Whoever builds this closure must
        // fill the array the same way.
        DeviceDiagnostics.logDebug((String) objArr[0], (Throwable) objArr[1], (String[]) objArr[2], (JoinPoint) objArr[3]);
        AppMethodBeat.B(80230);
        return null;
    }
}
