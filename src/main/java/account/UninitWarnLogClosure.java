/*
 * Closure built by AccountManagerInitializer.uninit: its state holds the message, the empty
 * options array and the join point, in that order.
 */
package account;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Runs the woven log call that warns about a repeated uninitialization.
public class UninitWarnLogClosure extends AroundClosure {
    public UninitWarnLogClosure(Object[] vars) {
        super(vars);
    }

    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(2291);
        Object[] state = this.state;
        // Forwards the three cast slots to logUninitWarning, which calls MifiLog.w; run returns
        // null.
        AccountManagerInitializer.logUninitWarning((String) state[0], (String[]) state[1], (JoinPoint) state[2]);
        AppMethodBeat.B(2291);
        return null;
    }
}
