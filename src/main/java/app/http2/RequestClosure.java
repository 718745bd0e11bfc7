/*
 * AspectJ around-closure whose run ignores its arguments, calls NetworkAspect.authenticate with
 * the aspect, route, response and join point at state indices 0 to 3, and returns the Request
 * produced.
 */
package app.http2;

import com.selrerio.apm.trace.core.AppMethodBeat;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RequestClosure extends AroundClosure {
    public RequestClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        AppMethodBeat.i(44191);
        Object[] state = this.state;
        Request authenticate = NetworkAspect.authenticate((NetworkAspect) state[0], (Route) state[1], (Response) state[2], (JoinPoint) state[3]);
        AppMethodBeat.o(44191);
        return authenticate;
    }
}
