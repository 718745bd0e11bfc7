/*
 * Runs CertHttpManager.logMessage as the body of MifiLogAspect's around advice; the state array
 * holds message, options and join point, in that order.
 */
package cert.http;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LogMessageClosure extends AroundClosure {
	public LogMessageClosure(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		AppMethodBeat.enter(21182);
		CertHttpManager.logMessage((String) this.state[0], (String[]) this.state[1], (JoinPoint) this.state[2]);
		AppMethodBeat.exit(21182);
		return null;
	}
}
