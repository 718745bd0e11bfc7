package app.diag;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ThrowableLogClosure extends AroundClosure {
    public ThrowableLogClosure(java.lang.Object[] args) {
        super(args);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        AppMethodBeat.x(79783);
        Object[] objArr = this.state;
        // Unpacks message, throwable, options and join point in this fixed order. A different
        // array layout breaks these casts.
        LogHelper.logThrowable((String) objArr[0], (Throwable) objArr[1], (String[]) objArr[2], (JoinPoint) objArr[3]);
        AppMethodBeat.B(79783);
        return null;
    }
}
