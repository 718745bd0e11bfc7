/*
 * Closure that unpacks its five saved state slots and calls AdDatabaseHelper.logQueryError. The
 * slot order must match the args array built in getAvailableAds.
 */
package app.ad;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AvailableAdQueryLogClosure extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(53012);
        Object[] state = this.state;
        AdDatabaseHelper.logQueryError((AdDatabaseHelper) state[0], (String) state[1], (Throwable) state[2], (String[]) state[3], (JoinPoint) state[4]);
        AppMethodBeat.B(53012);
        return null;
    }

    public AvailableAdQueryLogClosure(Object[] state) {
        super(state);
    }
}
