/*
 * Wraps the network-time sync failure log as an around closure; when the logging aspect proceeds,
 * run passes message, options and join point from state to NetworkTimeUtils.logError.
 */
package app.netcheck;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SyncFailureLogClosure extends AroundClosure {
    public SyncFailureLogClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(48976);
        Object[] state = this.state;
        NetworkTimeUtils.logError((String) state[0], (String[]) state[1], (JoinPoint) state[2]);
        Object obj = null;
        AppMethodBeat.B(48976);
        return obj;
    }
}
