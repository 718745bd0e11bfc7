/*
 * Wraps the network-time sync success log as an around closure; when the logging aspect proceeds,
 * run passes message, options and join point from state to NetworkTimeUtils.logInfo.
 */
package app.netcheck;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SyncSuccessLogClosure extends AroundClosure {
    public SyncSuccessLogClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(48969);
        Object[] state = this.state;
        NetworkTimeUtils.logInfo((String) state[0], (String[]) state[1], (JoinPoint) state[2]);
        Object obj = null;
        AppMethodBeat.B(48969);
        return obj;
    }
}
