/*
 * Around closure for recordExistence's log: run reads the state built in
 * BaseSensorsDataImpl.recordExistence as instance, message, options and join point, passes them to
 * logRecordExistence and returns null.
 */
package app.sensors;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.runtime.internal.AroundClosure;

public class RecordExistenceLogClosure extends AroundClosure {
	@Override
	public Object run(Object[] args) {
		AppMethodBeat.x(19379);
		Object[] state = this.state;
		BaseSensorsDataImpl.logRecordExistence((BaseSensorsDataImpl) state[0], (String) state[1], (String[]) state[2], (org.aspectj.lang.JoinPoint) state[3]);
		AppMethodBeat.B(19379);
		return null;
	}

	public RecordExistenceLogClosure(Object[] state) {
		super(state);
	}
}
