/*
 * Closure for the logging aspect's around advice: its state holds, in order, the AccountState
 * instance, the message, the options array and the join point.
 */
package account;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Runs the first woven log call of the account state.
public class StateFirstLogClosure extends AroundClosure {
    public StateFirstLogClosure(Object[] vars) {
        super(vars);
    }

    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(2589);
        Object[] state = this.state;
        // Casts each slot and forwards it to the static logFirstMessage; run returns null.
        AccountState.logFirstMessage((AccountState) state[0], (String) state[1], (String[]) state[2], (JoinPoint) state[3]);
        AppMethodBeat.B(2589);
        return null;
    }
}
