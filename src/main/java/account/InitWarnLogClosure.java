/*
 * Closure built by AccountManagerInitializer.init: its state holds the message, the empty options
 * array and the join point, in that order.
 */
package account;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Runs the woven log call that warns about a repeated initialization.
public class InitWarnLogClosure extends AroundClosure {
    public InitWarnLogClosure(Object[] vars) {
        super(vars);
    }

    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(2275);
        Object[] state = this.state;
        // Forwards the three cast slots to logInitWarning, which calls MifiLog.w; run returns
        // null.
        AccountManagerInitializer.logInitWarning((String) state[0], (String[]) state[1], (JoinPoint) state[2]);
        AppMethodBeat.B(2275);
        return null;
    }
}
