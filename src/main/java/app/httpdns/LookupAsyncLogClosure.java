/*
 * Around-advice closure for the log line written when the service returns no addresses. When run,
 * it passes the stored resolver, message, options and join point, at indexes 0 to 3, to
 * HttpDnsResolver.logAsyncRequest.
 */
package app.httpdns;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;

public class LookupAsyncLogClosure extends org.aspectj.runtime.internal.AroundClosure {
    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        AppMethodBeat.x(45245);
        Object[] closureState = this.state;
        HttpDnsResolver.logAsyncRequest((HttpDnsResolver) closureState[0], (String) closureState[1], (String[]) closureState[2], (JoinPoint) closureState[3]);
        AppMethodBeat.B(45245);
        return null;
    }

    public LookupAsyncLogClosure(Object[] closureState) {
        super(closureState);
    }
}
