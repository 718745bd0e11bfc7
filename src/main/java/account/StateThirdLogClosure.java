/*
 * Closure for the logging aspect's around advice: its state holds, in order, the AccountState
 * instance, the message, the options array and the join point.
 */
package account;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Runs the third woven log call of the account state.
public class StateThirdLogClosure extends AroundClosure {
    public StateThirdLogClosure(Object[] vars) {
        super(vars);
    }

    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(2619);
        Object[] state = this.state;
        // Casts each slot and forwards it to the static logThirdMessage; run returns null.
        AccountState.logThirdMessage((AccountState) state[0], (String) state[1], (String[]) state[2], (JoinPoint) state[3]);
        AppMethodBeat.B(2619);
        return null;
    }
}
