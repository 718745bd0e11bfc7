/*
 * Around closure for setInstance's log: run unpacks the three-entry state as message, options and
 * join point, calls SensorsDataManager.logMessage and returns null.
 */
package app.sensors;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.runtime.internal.AroundClosure;

public class SensorsDataManagerLogClosure extends AroundClosure {
	@Override
	public Object run(Object[] args) {
		AppMethodBeat.x(19720);
		Object[] state = this.state;
		SensorsDataManager.logMessage((String) state[0], (String[]) state[1], (org.aspectj.lang.JoinPoint) state[2]);
		AppMethodBeat.B(19720);
		return null;
	}

	public SensorsDataManagerLogClosure(Object[] state) {
		super(state);
	}
}
