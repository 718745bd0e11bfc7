/*
 * Holds a user id and its JoinPoint, built by OneTrackStat.setUserId, and forwards them to
 * OneTrackStat.login when run; state[0] must be the id and state[1] the JoinPoint.
 */
package app.notify;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LoginClosure extends AroundClosure {
    public LoginClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(18933);
        Object[] state = this.state;
        OneTrackStat.login((String) state[0], (JoinPoint) state[1]);
        AppMethodBeat.B(18933);
        return null;
    }
}
