/*
 * Around-advice closure for the log line written before a Dns.SYSTEM lookup. When run, it passes
 * the stored resolver, message, options and join point, at indexes 0 to 3, to
 * HttpDnsResolver.logSystemLookup.
 */
package app.httpdns;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;

public class LookupSystemLogClosure extends org.aspectj.runtime.internal.AroundClosure {
    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        AppMethodBeat.x(45252);
        Object[] closureState = this.state;
        HttpDnsResolver.logSystemLookup((HttpDnsResolver) closureState[0], (String) closureState[1], (String[]) closureState[2], (JoinPoint) closureState[3]);
        AppMethodBeat.B(45252);
        return null;
    }

    public LookupSystemLogClosure(Object[] closureState) {
        super(closureState);
    }
}
