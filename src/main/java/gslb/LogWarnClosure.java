package gslb;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LogWarnClosure extends AroundClosure {
    @Override
    public Object run(Object[] objArr) {
        // Ignores objArr; state slots 0 to 2 hold message, options and join point, in that order.
        AppMethodBeat.x(47589);
        Object[] objArr2 = this.state;
        LogUtil.warn((String) objArr2[0], (String[]) objArr2[1], (JoinPoint) objArr2[2]);
        AppMethodBeat.B(47589);
        return null;
    }

    public LogWarnClosure(Object[] objArr) {
        super(objArr);
    }
}
