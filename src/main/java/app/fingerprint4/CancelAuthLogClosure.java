/*
 * Around-closure that, when MifiLogAspect proceeds, unpacks its state and calls
 * FingerprintAuthenticator.logCancelAuthenticate.
 */
package app.fingerprint4;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CancelAuthLogClosure extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(39839);
        Object[] state = this.state;
        // The args parameter is ignored; state must hold owner, message, options and join point,
        // in the order cancelAuthenticate built it.
        FingerprintAuthenticator.logCancelAuthenticate((FingerprintAuthenticator)state[0], (String)state[1], (String[])state[2], (JoinPoint)state[3]);
        AppMethodBeat.B(39839);
        return null;
    }

    public CancelAuthLogClosure(Object[] args) {
        super(args);
    }
}
