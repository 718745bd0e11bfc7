/*
 * Around-closure that replays one call to DeviceDiagnostics.reportError from its state array, read
 * in order as message, Throwable, String array and join point; run ignores its args and returns
 * null.
 */
package app.diag;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ErrorReportClosure extends AroundClosure {
    public ErrorReportClosure(java.lang.Object[] state) {
        super(state);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        AppMethodBeat.x(80286);
        Object[] state = this.state;
        DeviceDiagnostics.reportError((String) state[0], (Throwable) state[1], (String[]) state[2], (JoinPoint) state[3]);
        AppMethodBeat.B(80286);
        return null;
    }
}
