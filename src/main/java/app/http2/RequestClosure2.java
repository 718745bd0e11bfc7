/*
 * Wraps a captured argument array as an AspectJ around closure: run unpacks the request, message,
 * options and join point in that order, passes them to SimpleHttpRequest2.logMessage, and returns
 * null.
 */
package app.http2;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RequestClosure2 extends AroundClosure {
    public RequestClosure2(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(44321);
        Object[] state = this.state;
        SimpleHttpRequest2.logMessage((SimpleHttpRequest2) state[0], (String) state[1], (String[]) state[2], (JoinPoint) state[3]);
        AppMethodBeat.B(44321);
        return null;
    }
}
