/*
 * Around-closure that replays one call to DeviceDiagnostics.logDebug from its state array, read by
 * position as message, Throwable, String array and join point; run ignores its args and returns
 * null.
 */
package app.diag;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DebugLogClosure extends AroundClosure {
    public DebugLogClosure(java.lang.Object[] state) {
        super(state);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        AppMethodBeat.x(80230);
        Object[] state = this.state;
        DeviceDiagnostics.logDebug((String) state[0], (Throwable) state[1], (String[]) state[2], (JoinPoint) state[3]);
        AppMethodBeat.B(80230);
        return null;
    }
}
