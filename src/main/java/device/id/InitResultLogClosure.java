/*
 * An AspectJ around-closure whose `run` calls `MsaHelper.logDebug` with the helper, message,
 * options and join point packed in that order in its state array.
 */
package device.id;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class InitResultLogClosure extends AroundClosure {
    public InitResultLogClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(114);
        Object[] state = this.state;
        MsaHelper.logDebug((MsaHelper) state[0], (String) state[1], (String[]) state[2], (JoinPoint) state[3]);
        AppMethodBeat.B(114);
        return null;
    }
}
