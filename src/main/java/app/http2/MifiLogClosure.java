/*
 * Around-closure that, when run, performs the log call that MifiHttpCallback.reportFailure
 * deferred, ignoring its arguments and returning null.
 */
package app.http2;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MifiLogClosure extends AroundClosure {

    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(43394);
        Object[] state = this.state;
        // Reads the four-slot array built in reportFailure; any other layout fails these casts.
        MifiHttpCallback.logMessage((MifiHttpCallback) state[0], (String) state[1], (String[]) state[2], (JoinPoint) state[3]);
        AppMethodBeat.B(43394);
        return null;
    }

    public MifiLogClosure(Object[] state) {
        super(state);
    }

}
