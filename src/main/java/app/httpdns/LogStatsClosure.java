/*
 * Around-advice closure that, when the aspect runs it, passes its stored state to
 * HttpDnsStats.logDebug and ignores the args. The state must hold the message, options and join
 * point at indexes 0 to 2, as reportIfSlow builds it.
 */
package app.httpdns;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;

public class LogStatsClosure extends org.aspectj.runtime.internal.AroundClosure {
    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        AppMethodBeat.x(45127);
        Object[] closureState = this.state;
        HttpDnsStats.logDebug((String) closureState[0], (String[]) closureState[1], (JoinPoint) closureState[2]);
        AppMethodBeat.B(45127);
        return null;
    }

    public LogStatsClosure(Object[] closureState) {
        super(closureState);
    }
}
