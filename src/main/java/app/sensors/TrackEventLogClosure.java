/*
 * Around closure for trackEvent's log: run reads the state as instance, message, options and join
 * point, passes them to BaseSensorsDataImpl.logTrackEvent and returns null.
 */
package app.sensors;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.runtime.internal.AroundClosure;

public class TrackEventLogClosure extends AroundClosure {
	@Override
	public Object run(Object[] args) {
		AppMethodBeat.x(19368);
		Object[] state = this.state;
		BaseSensorsDataImpl.logTrackEvent((BaseSensorsDataImpl) state[0], (String) state[1], (String[]) state[2], (org.aspectj.lang.JoinPoint) state[3]);
		AppMethodBeat.B(19368);
		return null;
	}

	public TrackEventLogClosure(Object[] state) {
		super(state);
	}
}
