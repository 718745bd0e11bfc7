/*
 * Closure for the logging aspect's around advice: its state holds, in order, the
 * AccountManagerImpl instance, the message, the options array and the join point.
 */
package account;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Runs the first woven log call of the account manager implementation.
public class ImplFirstLogClosure extends AroundClosure {
    public ImplFirstLogClosure(Object[] vars) {
        super(vars);
    }

    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(2428);
        Object[] state = this.state;
        // Casts each slot and forwards it to the static logFirstMessage, with the instance passed
        // as an explicit first argument; run returns null.
        AccountManagerImpl.logFirstMessage((AccountManagerImpl) state[0], (String) state[1], (String[]) state[2], (JoinPoint) state[3]);
        AppMethodBeat.B(2428);
        return null;
    }
}
