/*
 * Carries the no-dist-info warning through MifiLogAspect's around advice. run unpacks the message,
 * options and join point from state slots 0 to 2, in the order loadDistInfo packs them, and calls
 * ApkDistHelper.logWarning.
 */
package app.distinfo;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ApkDistLogClosure extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(13162);
        Object[] state = this.state;
        ApkDistHelper.logWarning((String) state[0], (String[]) state[1], (JoinPoint) state[2]);
        AppMethodBeat.B(13162);
        return null;
    }

    public ApkDistLogClosure(Object[] state) {
        super(state);
    }
}
