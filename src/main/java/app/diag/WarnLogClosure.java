/*
 * Around-closure that replays one call to DeviceDiagnostics.logWarn from its state array, read in
 * order as message, Throwable, String array and join point; run ignores its args and returns null.
 */
package app.diag;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WarnLogClosure extends AroundClosure {
    public WarnLogClosure(java.lang.Object[] state) {
        super(state);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        AppMethodBeat.x(80267);
        Object[] state = this.state;
        DeviceDiagnostics.logWarn((String) state[0], (Throwable) state[1], (String[]) state[2], (JoinPoint) state[3]);
        AppMethodBeat.B(80267);
        return null;
    }
}
