package app.ad;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs the debug log call made in init. The state array holds the message, options and join point,
 * in that order.
 */
public class StartupInitLogClosure extends AroundClosure {
    @Override
    public Object run(Object[] argObjectArray) {
        AppMethodBeat.x(53407);
        Object[] argList = state;
        AdUpdateScheduler.logScheduleMessage((String) argList[0], (String[]) argList[1], (JoinPoint) argList[2]);
        AppMethodBeat.B(53407);
        return null;
    }

    public StartupInitLogClosure(Object[] argObjectArray) {
        super(argObjectArray);
    }
}
