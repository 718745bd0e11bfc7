/*
 * AspectJ around-closure that, when run, passes a stored string, throwable and options array to
 * MifiLog.d and returns null.
 */
package app.http2;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.MifiLog;

import org.aspectj.runtime.internal.AroundClosure;

public class ErrorLogClosure extends AroundClosure {
    public ErrorLogClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(42809);
        Object[] state = this.state;
        // Index 0 of state is never read, so the array needs at least four entries for indices 1
        // to 3.
        MifiLog.d((String) state[1], (Throwable) state[2], (String[]) state[3]);
        AppMethodBeat.B(42809);
        return null;
    }
}
