/*
 * Closure that unpacks the context, URL and join point and calls AdUpdateScheduler.scheduleJob, in
 * the order scheduleAdCheck stored them.
 */
package app.ad;

import android.content.Context;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ScheduleAdUpdateClosure extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(53417);
        Object[] state = this.state;
        AdUpdateScheduler.scheduleJob((Context) state[0], (String) state[1], (JoinPoint) state[2]);
        AppMethodBeat.B(53417);
        return null;
    }

    public ScheduleAdUpdateClosure(Object[] state) {
        super(state);
    }
}
