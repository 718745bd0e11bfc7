/*
 * Closure for the logging aspect's around advice: its state array holds the message, the options
 * array and the join point, in that order.
 */
package account;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Runs a woven log call made from the account provider manager.
public class AccountLogCallClosure extends AroundClosure {
    public AccountLogCallClosure(Object[] vars) {
        super(vars);
    }

    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(2810);
        Object[] state = this.state;
        // Each slot is cast back to its type and passed on to AccountProviderManager.logWarning;
        // run returns null.
        AccountProviderManager.logWarning((String) state[0], (String[]) state[1], (JoinPoint) state[2]);
        AppMethodBeat.B(2810);
        return null;
    }
}
