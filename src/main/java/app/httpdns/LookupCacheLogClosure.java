/*
 * Around-advice closure for the log line written when the service returns addresses. When run, it
 * passes the stored resolver, message, options and join point, at indexes 0 to 3, to
 * HttpDnsResolver.logCacheHit.
 */
package app.httpdns;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;

public class LookupCacheLogClosure extends org.aspectj.runtime.internal.AroundClosure {
    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        AppMethodBeat.x(45232);
        Object[] closureState = this.state;
        HttpDnsResolver.logCacheHit((HttpDnsResolver) closureState[0], (String) closureState[1], (String[]) closureState[2], (JoinPoint) closureState[3]);
        AppMethodBeat.B(45232);
        return null;
    }

    public LookupCacheLogClosure(Object[] closureState) {
        super(closureState);
    }
}
