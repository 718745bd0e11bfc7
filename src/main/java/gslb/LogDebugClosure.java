package gslb;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LogDebugClosure extends AroundClosure {
    @Override
    public Object run(Object[] objArr) {
        // Ignores objArr; state slots 0 to 2 hold message, options and join point, in that order.
        AppMethodBeat.x(47576);
        Object[] objArr2 = this.state;
        LogUtil.debug((String) objArr2[0], (String[]) objArr2[1], (JoinPoint) objArr2[2]);
        AppMethodBeat.B(47576);
        return null;
    }

    public LogDebugClosure(Object[] objArr) {
        super(objArr);
    }
}
