/*
 * Around-closure that replays one call to LogHelper.logThrowable from its state array, read in
 * order as message, Throwable, String array and join point; run ignores its args and returns null.
 */
package app.diag;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ThrowableLogClosure extends AroundClosure {
    public ThrowableLogClosure(java.lang.Object[] state) {
        super(state);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        AppMethodBeat.x(79783);
        Object[] state = this.state;
        LogHelper.logThrowable((String) state[0], (Throwable) state[1], (String[]) state[2], (JoinPoint) state[3]);
        AppMethodBeat.B(79783);
        return null;
    }
}
