package gslb;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LogEventClosure extends AroundClosure {
    @Override
    public Object run(Object[] objArr) {
        // Ignores objArr; state holds the EventRecord, then message, options and join point in
        // slots 0 to 3.
        AppMethodBeat.x(48657);
        Object[] objArr2 = this.state;
        EventRecord.logEvent((EventRecord) objArr2[0], (String) objArr2[1], (String[]) objArr2[2], (JoinPoint) objArr2[3]);
        AppMethodBeat.B(48657);
        return null;
    }

    public LogEventClosure(Object[] objArr) {
        super(objArr);
    }
}
