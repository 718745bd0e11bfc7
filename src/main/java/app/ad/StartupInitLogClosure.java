/*
 * Closure that unpacks the message, options and join point and calls
 * AdUpdateScheduler.logScheduleMessage, in the order init stored them.
 */
package app.ad;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class StartupInitLogClosure extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(53407);
        Object[] state = this.state;
        AdUpdateScheduler.logScheduleMessage((String) state[0], (String[]) state[1], (JoinPoint) state[2]);
        AppMethodBeat.B(53407);
        return null;
    }

    public StartupInitLogClosure(Object[] state) {
        super(state);
    }
}
