/*
 * Around-closure that, when MifiLogAspect proceeds, unpacks its state and calls
 * AuthenticationCallbackWrapper.logAuthHelp.
 */
package app.fingerprint4;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AuthHelpLogClosure extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(39692);
        Object[] state = this.state;
        // The args parameter is ignored; state must hold owner, message, options and join point,
        // in that order.
        AuthenticationCallbackWrapper.logAuthHelp((AuthenticationCallbackWrapper)state[0], (String)state[1], (String[])state[2], (JoinPoint)state[3]);
        AppMethodBeat.B(39692);
        return null;
    }

    public AuthHelpLogClosure(Object[] args) {
        super(args);
    }
}
