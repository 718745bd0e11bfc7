/*
 * Around-closure that, when MifiLogAspect proceeds, unpacks its state and calls
 * AuthenticationCallbackWrapper.logAuthError.
 */
package app.fingerprint4;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AuthErrorLogClosure extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(39675);
        Object[] state = this.state;
        // The args parameter is ignored; state must hold owner, message, options and join point,
        // in the order the caller built it.
        AuthenticationCallbackWrapper.logAuthError((AuthenticationCallbackWrapper)state[0], (String)state[1], (String[])state[2], (JoinPoint)state[3]);
        AppMethodBeat.B(39675);
        return null;
    }

    public AuthErrorLogClosure(Object[] args) {
        super(args);
    }
}
