package gslb;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RequestLogClosure extends AroundClosure {
    @Override
    public Object run(Object[] objArr) {
        // Ignores objArr; state holds the RequestRecord, then message, options and join point in
        // slots 0 to 3.
        AppMethodBeat.x(47883);
        Object[] objArr2 = this.state;
        RequestRecord.logRequest((RequestRecord) objArr2[0], (String) objArr2[1], (String[]) objArr2[2], (JoinPoint) objArr2[3]);
        AppMethodBeat.B(47883);
        return null;
    }

    public RequestLogClosure(Object[] objArr) {
        super(objArr);
    }
}
