package gslb;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** AspectJ around-closure that performs the woven {@link LogUtil#verbose} call. */
public class LogVerboseClosure extends AroundClosure {
    /**
     * Ignores objArr and reads message, options and join point from state slots 0 to 2, so the
     * creator must keep that order.
     */
    @Override
    public Object run(Object[] objArr) {
        AppMethodBeat.x(47568);
        Object[] objArr2 = this.state;
        LogUtil.verbose((String) objArr2[0], (String[]) objArr2[1], (JoinPoint) objArr2[2]);
        AppMethodBeat.B(47568);
        return null;
    }

    public LogVerboseClosure(Object[] objArr) {
        super(objArr);
    }
}
