/*
 * Around-closure that replays one call to LogHelper.logError from its state array, read in order
 * as message, Throwable, String array and join point; run returns null.
 */
package app.diag;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ErrorLogClosure extends AroundClosure {
    public ErrorLogClosure(java.lang.Object[] state) {
        super(state);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        AppMethodBeat.x(79770);
        Object[] state = this.state;
        LogHelper.logError((String) state[0], (Throwable) state[1], (String[]) state[2], (JoinPoint) state[3]);
        AppMethodBeat.B(79770);
        return null;
    }
}
