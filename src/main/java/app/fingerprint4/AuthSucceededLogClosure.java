/*
 * Around-closure that, when MifiLogAspect proceeds, unpacks its state and calls
 * AuthenticationCallbackWrapper.logAuthSucceeded.
 */
package app.fingerprint4;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AuthSucceededLogClosure extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(39680);
        Object[] state = this.state;
        // The args parameter is ignored; state must hold owner, message, options and join point,
        // in the order the caller built it.
        AuthenticationCallbackWrapper.logAuthSucceeded((AuthenticationCallbackWrapper)state[0], (String)state[1], (String[])state[2], (JoinPoint)state[3]);
        AppMethodBeat.B(39680);
        return null;
    }

    public AuthSucceededLogClosure(Object[] args) {
        super(args);
    }
}
