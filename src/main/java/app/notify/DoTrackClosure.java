/*
 * Carries the arguments of one AdTracker.doTrack call plus its JoinPoint, so that the aspect's
 * around advice can run AdTracker.sendTrack with them.
 */
package app.notify;

import android.content.Context;

import com.selrerio.apm.trace.core.AppMethodBeat;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DoTrackClosure extends AroundClosure {
    public DoTrackClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(18855);
        Object[] state = this.state;
        // The index order must match the array built in AdTracker.doTrack; the args parameter is
        // ignored.
        AdTracker.sendTrack((Context) state[0], (String) state[1], (String) state[2], (ArrayList) state[3], (JoinPoint) state[4]);
        AppMethodBeat.B(18855);
        return null;
    }
}
