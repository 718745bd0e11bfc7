/*
 * Around-closure that, when MifiLogAspect proceeds, unpacks its state and calls
 * CancelListener.logCancelSignal.
 */
package app.fingerprint4;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CancelSignalLogClosure extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(39620);
        Object[] state = this.state;
        // The args parameter is ignored; state must hold listener, message, options and join
        // point, in that order.
        CancelListener.logCancelSignal((CancelListener)state[0], (String)state[1], (String[])state[2], (JoinPoint)state[3]);
        AppMethodBeat.B(39620);
        return null;
    }

    public CancelSignalLogClosure(Object[] args) {
        super(args);
    }
}
