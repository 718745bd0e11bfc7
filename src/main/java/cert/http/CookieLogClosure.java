package cert.http;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import app.http2.CookieStorage;

/**
 * Runs CookieStorage.logDebug for the aspect; state order is storage, string, string array, join
 * point.
 */
public class CookieLogClosure extends AroundClosure {
	public CookieLogClosure(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		AppMethodBeat.enter(21549);
		CookieStorage.logDebug((CookieStorage) this.state[0],(String) this.state[1],(String[]) this.state[2],(JoinPoint) this.state[3]);
		AppMethodBeat.exit(21549);
		return null;
	}
}
