package gslb;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ResponseLogClosure extends AroundClosure {
    @Override
    public Object run(Object[] objArr) {
        // Ignores objArr; state holds the RequestRecord, then message, options and join point in
        // slots 0 to 3.
        AppMethodBeat.x(47898);
        Object[] objArr2 = this.state;
        RequestRecord.logResponse((RequestRecord) objArr2[0], (String) objArr2[1], (String[]) objArr2[2], (JoinPoint) objArr2[3]);
        AppMethodBeat.B(47898);
        return null;
    }

    public ResponseLogClosure(Object[] objArr) {
        super(objArr);
    }
}
