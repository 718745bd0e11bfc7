/*
 * Wraps ServiceTokenAuthenticator.retryRequest as an AspectJ around-closure so
 * UncheckedExceptionAspect can run it; the state array holds authenticator, route, response and
 * join point, in that order.
 */
package cert.http;

import com.selrerio.apm.trace.core.AppMethodBeat;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AuthenticatorClosure extends AroundClosure {
	public AuthenticatorClosure(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		AppMethodBeat.enter(21339);
		Request request = ServiceTokenAuthenticator.retryRequest((ServiceTokenAuthenticator) this.state[0],(Route) this.state[1],(Response) this.state[2],(JoinPoint) this.state[3]);
		AppMethodBeat.exit(21339);
		return request;
	}
}
