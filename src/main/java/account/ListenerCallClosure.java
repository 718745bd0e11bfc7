/*
 * Closure for the logging aspect's around advice: its state holds, in order, the Listener
 * instance, the message, the options array and the join point.
 */
package account;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Runs a woven log call made from the account manager's listener.
public class ListenerCallClosure extends AroundClosure {
    public ListenerCallClosure(Object[] vars) {
        super(vars);
    }

    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(2357);
        Object[] state = this.state;
        // Casts each slot and forwards it to the static Listener.logCall, with the listener as an
        // explicit first argument; run returns null.
        AccountManagerImpl.Listener.logCall((AccountManagerImpl.Listener) state[0], (String) state[1], (String[]) state[2], (JoinPoint) state[3]);
        AppMethodBeat.B(2357);
        return null;
    }
}
