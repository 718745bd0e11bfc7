/*
 * Around-closure that, when MifiLogAspect proceeds, unpacks its state and calls
 * FingerprintAuthenticator.logAuthenticateException.
 */
package app.fingerprint4;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AuthExceptionLogClosure extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(39823);
        Object[] state = this.state;
        // The args parameter is ignored; state must hold owner, message, options and join point,
        // in the order startAuthenticate built it.
        FingerprintAuthenticator.logAuthenticateException((FingerprintAuthenticator)state[0], (String)state[1], (String[])state[2], (JoinPoint)state[3]);
        AppMethodBeat.B(39823);
        return null;
    }

    public AuthExceptionLogClosure(Object[] args) {
        super(args);
    }
}
