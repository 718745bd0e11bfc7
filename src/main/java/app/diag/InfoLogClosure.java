package app.diag;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class InfoLogClosure extends AroundClosure {
    public InfoLogClosure(java.lang.Object[] args) {
        super(args);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        AppMethodBeat.x(80250);
        Object[] objArr = this.state;
        // The four state slots are message, throwable, options and join point. Reordering them at
        // construction makes these casts throw.
        DeviceDiagnostics.logInfo((String) objArr[0], (Throwable) objArr[1], (String[]) objArr[2], (JoinPoint) objArr[3]);
        AppMethodBeat.B(80250);
        return null;
    }
}
