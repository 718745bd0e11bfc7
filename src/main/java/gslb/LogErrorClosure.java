package gslb;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LogErrorClosure extends AroundClosure {
    @Override
    public Object run(Object[] objArr) {
        // Ignores objArr; state slots 0 to 2 must match the array built in GslbInfo.load.
        AppMethodBeat.x(47767);
        Object[] objArr2 = this.state;
        GslbInfo.logMessage((String) objArr2[0], (String[]) objArr2[1], (JoinPoint) objArr2[2]);
        AppMethodBeat.B(47767);
        return null;
    }

    public LogErrorClosure(Object[] objArr) {
        super(objArr);
    }
}
