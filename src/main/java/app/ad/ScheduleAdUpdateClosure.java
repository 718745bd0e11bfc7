package app.ad;

import android.content.Context;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs scheduleJob for scheduleAdCheck. The state array holds the context, URL and join point, in
 * that order.
 */
public class ScheduleAdUpdateClosure extends AroundClosure {
    @Override
    public Object run(Object[] argObjectArray) {
        AppMethodBeat.x(53417);
        Object[] argList = state;
        AdUpdateScheduler.scheduleJob((Context) argList[0], (String) argList[1], (JoinPoint) argList[2]);
        AppMethodBeat.B(53417);
        return null;
    }

    public ScheduleAdUpdateClosure(Object[] argObjectArray) {
        super(argObjectArray);
    }
}
