package app.http2;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DebugLogClosure extends AroundClosure {
    public DebugLogClosure(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        AppMethodBeat.x(43487);
        Object[] objArr2 = this.state;
        // Expects state as message, options, join point; any other order in the constructor array
        // fails these casts.
        HttpLogInterceptor.logDebug_aroundBody0((String) objArr2[0], (String[]) objArr2[1], (JoinPoint) objArr2[2]);
        AppMethodBeat.B(43487);
        return null;
    }
}
