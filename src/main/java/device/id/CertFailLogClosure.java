/*
 * An AspectJ around-closure whose `run` calls `MsaHelper.logWarning` with the helper, message,
 * options and join point packed in that order in its state array.
 */
package device.id;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CertFailLogClosure extends AroundClosure {
    public CertFailLogClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(123);
        Object[] state = this.state;
        MsaHelper.logWarning((MsaHelper) state[0], (String) state[1], (String[]) state[2], (JoinPoint) state[3]);
        AppMethodBeat.B(123);
        return null;
    }
}
