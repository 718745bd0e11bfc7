/*
 * Holds the boxed arguments and JoinPoint of one OneTrackStat.trackNetAvailable call; when run, it
 * unboxes them and calls OneTrackStat.reportNetAvailable.
 */
package app.notify;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class TrackNetClosure extends AroundClosure {
    public TrackNetClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(18971);
        Object[] state = this.state;
        // Positions 1–4 are unboxed as int and position 6 as long; the state array must keep the
        // order built in trackNetAvailable, or the values land in the wrong parameters.
        OneTrackStat.reportNetAvailable((String) state[0], Conversions.intValue(state[1]), Conversions.intValue(state[2]), Conversions.intValue(state[3]), Conversions.intValue(state[4]), (String) state[5], Conversions.longValue(state[6]), (JoinPoint) state[7]);
        AppMethodBeat.B(18971);
        return null;
    }
}
